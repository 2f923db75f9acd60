/*
 * Gson model of a feed content block whose "content" is parsed as
 * ApplicationWithTitleFeedContentItemResponse.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.ApplicationWithTitleFeedContentItemResponse

/**
 * Same payload type as ApplicationsByAppTypeFeedContentResponse; only the class differs.
 */
data class ApplicationsByCategoriesFeedContentResponse(
    @SerializedName("content") val content: ApplicationWithTitleFeedContentItemResponse,
) : FeedContentResponse()
