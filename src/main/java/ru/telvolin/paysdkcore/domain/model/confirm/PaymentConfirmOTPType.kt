package ru.telvolin.paysdkcore.domain.model.confirm

/**
 * Платеж с помощью ОТП.
 */
class PaymentConfirmOTPType(
    val otp: String
) : PaymentConfirmInputType()
