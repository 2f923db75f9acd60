package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.PageFeedContentItemResponse

/**
 * A page shown with its application ("page_with_application"); same content as the plain page.
 */
data class PageWithApplicationFeedContentResponse(
    @SerializedName("content") val content: PageFeedContentItemResponse,
) : FeedContentResponse()
