/*
 * Gson model of a payment execution response. Either field stays null when its JSON key is absent.
 */
package app.payment.model2

import com.google.gson.annotations.SerializedName
import app.payment.model3.PaymentOperation

class PaymentExecutionInfo {

	@SerializedName("execution")
	val execution: RecurrentPaymentState? = null

	@SerializedName("result")
	val result: PaymentOperation? = null
}
