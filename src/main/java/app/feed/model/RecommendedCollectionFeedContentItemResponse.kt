package app.feed.model

import com.google.gson.annotations.SerializedName
import app.feed.remote.FeedRecommendedCollectionResponse

/**
 * title is nullable: a block without it is not shown.
 */
data class RecommendedCollectionFeedContentItemResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("collection") val collection: FeedRecommendedCollectionResponse,
)
