/*
 * Gson model of a titled feed entry that lists page contents under the "items" key.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName
import app.data.response.PageContentResponse

data class PagesFeedContentItemResponse(
    @SerializedName("title") val title: String,
    @SerializedName("items") val pages: List<PageContentResponse>
)
