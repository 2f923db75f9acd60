/*
 * Identity mapping that returns the AutoPaymentCodeResponse it receives, unchanged.
 */
package ru.telvolin.paysdk.domain.usecase

import autopayment.AutoPaymentCodeResponse

internal object ResendAutoPaymentCodeResult : (AutoPaymentCodeResponse) -> AutoPaymentCodeResponse {

    override fun invoke(p1: AutoPaymentCodeResponse): AutoPaymentCodeResponse = p1

}
