/*
 * Gson model of a titled feed entry that lists several collections under the "items" key.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName
import app.data.response.AppsCollectionResponse

data class CollectionsFeedContentItemResponse(
    @SerializedName("title") val title: String,
    @SerializedName("items") val collections: List<AppsCollectionResponse>
)
