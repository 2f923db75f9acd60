package ru.telvolin.paysdkcore.domain.model.confirm

/**
 * Тип данных для 3DS2 платежа.
 */
class PaymentConfirmSecure3DS2Type : PaymentConfirmInputType() {
    /**
     * Same empty value on every instance; instances differ only by the inherited random uuid.
     */
    val secure3DS2 = ""
}
