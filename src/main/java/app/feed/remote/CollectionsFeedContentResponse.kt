/*
 * Gson model of a feed content block whose "content" is a CollectionsFeedContentItemResponse.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.CollectionsFeedContentItemResponse

data class CollectionsFeedContentResponse(
    @SerializedName("content") val content: CollectionsFeedContentItemResponse,
) : FeedContentResponse()
