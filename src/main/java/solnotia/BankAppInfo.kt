/*
 * Gson fills one bank app entry from the JSON keys named in SerializedName; only isWebClientActive
 * and webClientUrl are typed nullable.
 */
package solnotia

import com.google.gson.annotations.SerializedName

class BankAppInfo(
    @SerializedName("imageUrl") val imageUrl: String,
    @SerializedName("isSbpTokenExist") val isSbpTokenExist: Boolean,
    @SerializedName("isWebClientActive") val isWebClientActive: Boolean?,
    @SerializedName("name") val name: String,
    @SerializedName("schema") val schema: String,
    @SerializedName("webClientUrl") val webClientUrl: String?,
)
