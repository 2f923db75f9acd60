/*
 * Gson model of a feed content block whose JSON "content" object is parsed as
 * ApplicationWithTitleFeedContentItemResponse.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.ApplicationWithTitleFeedContentItemResponse

/**
 * Same payload type as ApplicationsByCategoriesFeedContentResponse; only the class differs.
 */
data class ApplicationsByAppTypeFeedContentResponse(
    @SerializedName("content") val content: ApplicationWithTitleFeedContentItemResponse,
) : FeedContentResponse()
