package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.ApplicationFeedContentItemResponse

/**
 * Applications the server recommends to this user ("recommended_applications").
 */
data class RecommendedApplicationsFeedContentResponse(
    @SerializedName("content") val content: ApplicationFeedContentItemResponse,
) : FeedContentResponse()
