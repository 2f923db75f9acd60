/*
 * Holds a nullable SSO token id and this package's PaymentTool for Gson.
 */
package payment.dto

import com.google.gson.annotations.SerializedName

class PaymentSession(
    @SerializedName("ssoTokenId") private val ssoTokenId: String?,
    @SerializedName("selectedPaymentTool") private val selectedPaymentTool: PaymentTool?,
)
