/*
 * A required type string and a nullable id, named for Gson.
 */
package payment.dto

import com.google.gson.annotations.SerializedName

class PaymentTool(
    @SerializedName("type") private val type: String,
    @SerializedName("id") private val id: String?,
)
