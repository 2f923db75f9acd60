package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.CollectionFeedContentItemResponse

/**
 * One collection shown as a numbered list ("collection_with_numbered_applications").
 */
data class TopGamesCollectionFeedContentResponse(
    @SerializedName("content") val content: CollectionFeedContentItemResponse,
) : FeedContentResponse()
