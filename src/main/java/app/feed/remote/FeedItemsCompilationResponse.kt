/*
 * Feed content block whose "content" is a titled compilation of items.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName

data class FeedItemsCompilationResponse(
    @SerializedName("content") val content: FeedItemsCompilationContentResponse
) : FeedContentResponse()
