/*
 * Pairs a feed identifier with its ordered list of feed items.
 */
package app.domain.product

data class FeedData(
    val id: String,
    val content: List<FeedItem>
)
