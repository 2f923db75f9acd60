package payment.confirm

/** What confirms a payment: an OTP, a 3-D Secure answer, an amount or an outside sign-in. */
abstract class ConfirmInput
