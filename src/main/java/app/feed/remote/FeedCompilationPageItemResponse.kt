/*
 * Compilation entry wrapping a page under the JSON "item" key, with a nullable pinned flag.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName

data class FeedCompilationPageItemResponse(
    @SerializedName("item") val page: PageCompilationResponse,
    @SerializedName("is_pinned") val isPinned: Boolean?,
) : FeedItemResponse()
