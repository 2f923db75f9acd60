/*
 * Gson model of a page inside a compilation, referenced by FeedCompilationPageItemResponse.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.data.response.CoverResponse

/**
 * type is kept as a raw nullable string, so its values are not checked during parsing.
 */
data class PageCompilationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("cover") val cover: CoverResponse?,
    @SerializedName("title") val title: String?,
    @SerializedName("short_description") val shortDescription: String?,
)
