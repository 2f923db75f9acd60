/*
 * Gson model of a feed made of an id plus its list of content items.
 */
package app.data.response

import com.google.gson.annotations.SerializedName
import app.feed.remote.FeedContentResponse

data class FeedResponse(
  @SerializedName("id")
  val id: String,
  @SerializedName("content")
  val content: List<FeedContentResponse>
)
