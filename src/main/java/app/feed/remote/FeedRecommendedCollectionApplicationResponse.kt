/*
 * Gson model of an application in a recommended collection; only id is declared non-null.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.data.response.CoverResponse

/**
 * The icon arrives in two fields: icon as a CoverResponse object and iconUrl as a plain string,
 * both nullable.
 */
data class FeedRecommendedCollectionApplicationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("icon") val icon: CoverResponse?,
    @SerializedName("name") val name: String?,
    @SerializedName("cover") val cover: CoverResponse?,
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("promo_title") val promoTitle: String?,
)
