/*
 * Gson model of one application inside a compilation, parsed from JSON; id is declared non-null,
 * and every other field is nullable.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.data.response.CoverResponse

data class ApplicationCompilationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String?,
    @SerializedName("cover") val cover: CoverResponse?,
    @SerializedName("promo_title") val promoTitle: String?,
    @SerializedName("short_description") val shortDescription: String?,
)
