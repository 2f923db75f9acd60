package app.withdrawal

/** When an autopayment runs: on a low balance, on a fixed date, or both. */
class PaymentCondition(val balanceLimits: BalanceLimits? = null, val fixedDate: FixedDate? = null)
