/*
 * Gson model of a feed category block, where both the title and the items list may be null.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName
import app.data.response.CategoryResponse

data class CategoriesFeedContentItemResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("items") val categories: List<CategoryResponse>?
)
