/*
 * Compilation entry wrapping a banner under the JSON "item" key, with a nullable pinned flag.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName

data class FeedCompilationBannerItemResponse(
    @SerializedName("item") val banner: BannerCompilationResponse,
    @SerializedName("is_pinned") val isPinned: Boolean?,
) : FeedItemResponse()
