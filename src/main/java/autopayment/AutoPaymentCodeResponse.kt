package autopayment

/** Whether a confirmation code may be sent again, and when. */
class AutoPaymentCodeResponse(val canResend: Boolean, val leftUntilResendAttempt: Int)
