/*
 * Identity mapping that returns the ConfirmInfo it receives, unchanged.
 */
package ru.telvolin.paysdk.domain.usecase

import payment.confirm2.ConfirmInfo

internal object SendPaymentProcessSmsCodeResult : (ConfirmInfo) -> ConfirmInfo {

    override fun invoke(p1: ConfirmInfo): ConfirmInfo = p1

}
