/*
 * Gson model of a feed content block whose "content" is an ApplicationFeedContentItemResponse.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.ApplicationFeedContentItemResponse

data class GameWaveFeedContentResponse(
    @SerializedName("content") val content: ApplicationFeedContentItemResponse
) : FeedContentResponse()
