/*
 * Session request body pairing an existing order id with a payment method string.
 */
package purchase.network

import com.google.gson.annotations.SerializedName

data class CreateSessionRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("payment_method") val paymentType: String
)
