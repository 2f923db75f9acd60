/*
 * Gson model of a feed entry that wraps the content of a single page.
 */
package app.feed.model

import com.google.gson.annotations.SerializedName
import app.data.response.PageContentResponse

data class PageFeedContentItemResponse(
    @SerializedName("page") val page: PageContentResponse
)
