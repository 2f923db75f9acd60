package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.PageFeedContentItemResponse

/**
 * One article page ("page"); content holds the page itself.
 */
data class PageFeedContentResponse(
    @SerializedName("content") val content: PageFeedContentItemResponse,
) : FeedContentResponse()
