/*
 * A stateless identity mapping that returns the given ConfirmInfo unchanged, shared as one
 * instance.
 */
package ru.telvolin.paysdk.presentation.confirm3ds.usecase

import payment.confirm2.ConfirmInfo

internal object PaymentConfirmStartConfirmLambda3 : (ConfirmInfo) -> ConfirmInfo {
    override fun invoke(it: ConfirmInfo): ConfirmInfo {
        return it
    }
}
