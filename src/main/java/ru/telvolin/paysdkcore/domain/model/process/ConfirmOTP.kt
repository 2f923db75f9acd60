/*
 * Confirmation variant with a phone and leftUntilResendAttempt; otpTimeAcceptedResponse records
 * the construction time in epoch milliseconds.
 */
package ru.telvolin.paysdkcore.domain.model.process

public class ConfirmOTP(
    public val phone: String,
    public val leftUntilResendAttempt: Int
) : PaymentProcessConfirmInfo() {
    public val otpTimeAcceptedResponse: Long = System.currentTimeMillis()
}
