/*
 * Returns the given PaymentSimpleServices instance unchanged, serving as a pass-through mapping
 * function.
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices

internal object SimpleServicesIdentity : (PaymentSimpleServices) -> PaymentSimpleServices {
    override fun invoke(p1: PaymentSimpleServices): PaymentSimpleServices {
        return p1
    }
}
