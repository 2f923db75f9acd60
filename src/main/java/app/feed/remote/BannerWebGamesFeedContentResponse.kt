/*
 * Gson model of a feed content block carrying a BannerWebGamesResponse.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.BannerWebGamesResponse

/**
 * Unlike its sibling content blocks, content here is nullable.
 */
data class BannerWebGamesFeedContentResponse(
    @SerializedName("content") val content: BannerWebGamesResponse?,
) : FeedContentResponse()
