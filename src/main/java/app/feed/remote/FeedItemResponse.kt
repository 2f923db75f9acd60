/*
 * Base class of the three FeedCompilation item responses.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName

open class FeedItemResponse {
    /**
     * Public, unlike FeedContentResponse.kind, so callers can read the kind.
     */
    @SerializedName("kind")
    val kind: String = "kind"
}
