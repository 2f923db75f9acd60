/*
 * Lists payment method kinds with their string values, and UNKNOWN carries an empty string.
 */
package ru.telvolin.paysdkcore.domain.model

/**
 * Способ оплаты
 */
public enum class PaymentMethodType(public val value: String) {
    MASTERCARD("MASTERCARD"),
    MIR("MIR"),
    VISA("VISA"),
    NEW_CARD("NEW_CARD"),
    GOOGLE_PAY("GOOGLE_PAY"),
    SAMSUNG_PAY("SAMSUNG_PAY"),
    SBP("SBP"),
    PROMISED_PAYMENT("PROMISED_PAYMENT"),
    UNKNOWN(""),
    ;

    /**
     * The empty companion lets extension functions be called on the type itself.
     */
    public companion object
}
