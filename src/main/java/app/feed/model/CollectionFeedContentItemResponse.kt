/*
 * Gson model of a feed entry that wraps one collection, read from the "item" key.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName
import app.data.response.AppsCollectionResponse

data class CollectionFeedContentItemResponse(
    @SerializedName("item") val collection: AppsCollectionResponse
)
