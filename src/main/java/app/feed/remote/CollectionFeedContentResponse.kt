package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.CollectionFeedItem

/**
 * Singular collection content; the plural CollectionsFeedContentResponse carries
 * CollectionsFeedItem instead.
 */
data class CollectionFeedContentResponse(
    @SerializedName("content") val content: CollectionFeedItem
) : FeedContentResponse()
