package app.payment.model2

import ad.b_2
import app.payment.model3.PaymentOperation

/**
 * Both parts default to null, so callers must handle either missing.
 */
class PaymentExecutionInfo {

	@b_2("execution")
	val execution: RecurrentPaymentState? = null

	@b_2("result")
	val result: PaymentOperation? = null
}
