package usecases

import com.google.gson.annotations.SerializedName

/**
 * An application as the developer lookups answer it, with its developer (the publishing company,
 * whose id is the developer's code).
 */
data class ProductWithCode(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("company") val developer: Developer?,
) {
    data class Developer(@SerializedName("id") val code: String?)
}
