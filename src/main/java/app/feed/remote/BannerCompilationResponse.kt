/*
 * Gson model of one banner inside a compilation, with every field nullable.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.data.response.CoverResponse

/**
 * Property names differ from the JSON keys: deeplink reads "dynamic_link", and coverUrl holds a
 * CoverResponse object, not a string.
 */
data class BannerCompilationResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("dynamic_link") val deeplink: String?,
    @SerializedName("short_description") val shortDescription: String?,
    @SerializedName("cover") val coverUrl: CoverResponse?,
)
