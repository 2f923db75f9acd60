package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.CollectionsFeedItem

/**
 * Plural counterpart of CollectionFeedContentResponse; content is declared non-null.
 */
data class CollectionsFeedContentResponse(
    @SerializedName("content") val content: CollectionsFeedItem,
) : FeedContentResponse()
