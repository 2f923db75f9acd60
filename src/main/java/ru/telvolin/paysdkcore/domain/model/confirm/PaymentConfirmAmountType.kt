/*
 * Confirmation input that carries an entered amount string.
 */
package ru.telvolin.paysdkcore.domain.model.confirm

/**
 * Подтверждение введенной суммой.
 */
class PaymentConfirmAmountType protected constructor() : PaymentConfirmInputType() {
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var amount: String
        private set
}
