/*
 * Feed item grouping several content pages under one title.
 */
package app.domain.product

data class FeedContentPages(
    val title: String,
    val pages: List<FeedContentPage>
) : FeedItem
