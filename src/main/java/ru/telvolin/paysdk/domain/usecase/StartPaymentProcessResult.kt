/*
 * Identity mapping that returns the PaymentProcessData it receives, unchanged.
 */
package ru.telvolin.paysdk.domain.usecase

import payment.process.PaymentProcessData

internal object StartPaymentProcessResult : (PaymentProcessData) -> PaymentProcessData {

    override fun invoke(p1: PaymentProcessData): PaymentProcessData = p1

}
