/*
 * Singleton identity mapper that passes a PaymentSession through unchanged to the next step.
 */
package ru.telvolin.paysdk.domain.usecase

import app.payment3.PaymentSession

internal object CardRegisterProcessUseCaseImplStartCardRegisterProcess3 : (PaymentSession) -> PaymentSession {
    override fun invoke(p1: PaymentSession): PaymentSession {
        return p1
    }

}
