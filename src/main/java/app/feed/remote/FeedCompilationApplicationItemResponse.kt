/*
 * Compilation entry wrapping an application under the JSON "item" key, with a nullable pinned
 * flag.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName

data class FeedCompilationApplicationItemResponse(
    @SerializedName("item") val app: ApplicationCompilationResponse,
    @SerializedName("is_pinned") val isPinned: Boolean?,
) : FeedItemResponse()
