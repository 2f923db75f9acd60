/*
 * Receipt reply carrying only the URL from the receipt_url JSON key.
 */
package purchase.network

import com.google.gson.annotations.SerializedName

data class ReceiptResponse(
    @SerializedName("receipt_url") val downloadUrl: String
)
