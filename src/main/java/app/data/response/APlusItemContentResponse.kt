/*
 * Feed content subtype whose JSON "content" object holds an APlusItemResponse, for use inside feed
 * lists.
 */
package app.data.response

import app.feed.remote.FeedContentResponse
import com.google.gson.annotations.SerializedName

data class APlusItemContentResponse(
    @SerializedName("content")
    val content: APlusItemResponse,
) : FeedContentResponse()
