/*
 * A stateless identity mapping that returns the given ConfirmedPayment unchanged, so one shared
 * instance serves every call.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import app.payment2.ConfirmedPayment

internal object PaymentConfirmProceed3DS2Lambda3 : (ConfirmedPayment) -> ConfirmedPayment {
    override fun invoke(it: ConfirmedPayment): ConfirmedPayment {
        return it
    }
}
