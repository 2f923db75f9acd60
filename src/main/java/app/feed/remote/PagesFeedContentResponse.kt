package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.PagesFeedContentItemResponse

/**
 * A titled list of pages ("pages_compilation").
 */
data class PagesFeedContentResponse(
    @SerializedName("content") val content: PagesFeedContentItemResponse,
) : FeedContentResponse()
