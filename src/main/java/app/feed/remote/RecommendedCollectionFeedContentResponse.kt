package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.RecommendedCollectionFeedContentItemResponse

/**
 * A recommended collection ("recommended_collection"); the block is dropped without a title.
 */
data class RecommendedCollectionFeedContentResponse(
    @SerializedName("content") val content: RecommendedCollectionFeedContentItemResponse,
) : FeedContentResponse()
