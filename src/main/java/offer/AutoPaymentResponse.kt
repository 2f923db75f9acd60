package offer

import serialization.SerializedName

/**
 * autoPayment defaults to null, so callers must handle its absence.
 */
class AutoPaymentResponse {
    @SerializedName("autoPayment")
    val autoPayment: AutoPaymentData? = null
}
