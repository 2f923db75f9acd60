/*
 * Gson model of whether a recurrent payment tool exists. It is null when the key is absent.
 */
package app.payment.model2

import com.google.gson.annotations.SerializedName

class RecurrentPaymentState {

	@SerializedName("recurrentPaymentToolExist")
	val recurrentPaymentToolExist: Boolean? = null
}
