package ru.telvolin.paysdkcore.domain.model.confirm

/**
 * Подтверждение через внешнюю авторизацию по ссылке.
 */
class PaymentConfirmExternalAuthType(
    val authUrl: String
) : PaymentConfirmInputType()
