package app.feed.remote

import com.google.gson.annotations.SerializedName

/**
 * The collection of a recommended block; titleCollection and description may be absent.
 */
data class FeedRecommendedCollectionResponse(
    @SerializedName("id") val id: String,
    @SerializedName("title_collection") val titleCollection: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("applications") val applications: List<FeedRecommendedCollectionApplicationResponse>,
)
