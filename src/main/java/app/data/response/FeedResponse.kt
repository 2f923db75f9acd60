package app.data.response

import ad.b_2
import app.feed.remote.FeedContentResponse

/**
 * content is a non-null list, so an empty feed is an empty list.
 */
data class FeedResponse(
  @b_2("id")
  val id: String,
  @b_2("content")
  val content: List<FeedContentResponse>
)
