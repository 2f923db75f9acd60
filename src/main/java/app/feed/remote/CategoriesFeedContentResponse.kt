/*
 * Gson model of a feed content block whose "content" is a CategoriesFeedContentItemResponse.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName
import app.feed.model.CategoriesFeedContentItemResponse

data class CategoriesFeedContentResponse(
    @SerializedName("content") val content: CategoriesFeedContentItemResponse,
) : FeedContentResponse()
