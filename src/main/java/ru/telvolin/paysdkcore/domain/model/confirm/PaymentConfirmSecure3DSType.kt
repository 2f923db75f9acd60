package ru.telvolin.paysdkcore.domain.model.confirm

/**
 * Тип данных для 3DS платежа.
 */
class PaymentConfirmSecure3DSType : PaymentConfirmInputType() {
    /**
     * Same empty value on every instance; instances differ only by the inherited random uuid.
     */
    val secure3DS = ""
}
