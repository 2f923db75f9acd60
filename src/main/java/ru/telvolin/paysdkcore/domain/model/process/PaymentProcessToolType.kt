package ru.telvolin.paysdkcore.domain.model.process

/**
 * Type of payment process tool
 */
public enum class PaymentProcessToolType(
    public val value: String
) {

    /**
     * 3DS (bank ACS web page)
     */
    CARD3DS("card3ds"),

    /**
     * 3DS version 2.0
     */
    CARD3DS2("card3ds2"),

    /**
     * One-Time Password by SMS
     */
    OTP("otp"),

    /**
     * External Authorization
     */
    EXT_AUTH("extAuth"),

    /**
     * Unknown
     */
    UNKNOWN("");

    /**
     * An empty companion lets extension functions be called as PaymentProcessToolType.something().
     */
    public companion object
}
