package app.payment.model2

import ad.b_2

/**
 * Defaults to null, so an absent flag stays distinct from false.
 */
class RecurrentPaymentState {

	@b_2("recurrentPaymentToolExist")
	val recurrentPaymentToolExist: Boolean? = null
}
