/*
 * Identity mapping that returns the AutoPayment it receives, unchanged.
 */
package ru.telvolin.paysdk.domain.usecase

import autopayment.AutoPayment

internal object SendAutoPaymentSmsCodeResult : (AutoPayment) -> AutoPayment {

    override fun invoke(p1: AutoPayment): AutoPayment = p1

}
