/*
 * Base class that every feed content block response here extends.
 */
package app.feed.remote

import com.google.gson.annotations.SerializedName

open class FeedContentResponse {
    /**
     * Private, so subclasses and callers cannot read it; Gson sets it from "kind".
     */
    @SerializedName("kind")
    private val kind: String = "kind"
}
