/*
 * Gson model that holds a web-games banner URL, which may be absent.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName

data class BannerWebGamesResponse(
    @SerializedName("banner_url") val bannerUrl: String?
)
