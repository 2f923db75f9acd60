package purchase.network

import json.SerializedName

/**
 * The downloadUrl property reads the JSON key receipt_url and is non-nullable.
 */
data class ReceiptResponse(
    @SerializedName("receipt_url") val downloadUrl: String
)
