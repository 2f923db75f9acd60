package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.CollectionFeedContentItemResponse

/**
 * Singular collection content; the plural CollectionsFeedContentResponse carries
 * CollectionsFeedContentItemResponse instead.
 */
data class CollectionFeedContentResponse(
    @SerializedName("content") val content: CollectionFeedContentItemResponse
) : FeedContentResponse()
