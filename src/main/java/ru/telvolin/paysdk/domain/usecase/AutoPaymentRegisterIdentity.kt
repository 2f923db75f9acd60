/*
 * Singleton identity mapper that returns the given AutoPaymentInfo unchanged.
 */
package ru.telvolin.paysdk.domain.usecase

import autopayment.AutoPaymentInfo

internal object AutoPaymentRegisterIdentity : (AutoPaymentInfo) -> AutoPaymentInfo {
    override fun invoke(p1: AutoPaymentInfo): AutoPaymentInfo {
        return p1
    }

}
