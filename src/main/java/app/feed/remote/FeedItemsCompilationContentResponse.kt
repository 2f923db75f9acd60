/*
 * Body of a compilation: a title and its items.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName

/**
 * content is typed with the FeedItemResponse base class, which the application, banner and page
 * item classes extend.
 */
data class FeedItemsCompilationContentResponse(
    @SerializedName("items") val content: List<FeedItemResponse>,
    @SerializedName("title") val title: String,
)
