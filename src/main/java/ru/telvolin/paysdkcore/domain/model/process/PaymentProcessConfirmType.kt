/*
 * Confirmation types mapped to string values; UNKNOWN uses an empty string.
 */
package ru.telvolin.paysdkcore.domain.model.process

public enum class PaymentProcessConfirmType(
    public val value: String
) {
    PAYMENT("payment"),
    SUBSCRIPTIONS("subscriptions"),
    UNKNOWN("");

    public companion object
}
