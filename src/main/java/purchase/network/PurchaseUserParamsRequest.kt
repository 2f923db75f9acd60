/*
 * Optional custom_parameters block for order creation; both ids are nullable strings.
 */
package purchase.network

import com.google.gson.annotations.SerializedName

data class PurchaseUserParamsRequest(
    @SerializedName("account_id") val obfuscatedAccountId: String?,
    @SerializedName("profile_id") val obfuscatedProfileId: String?
)
