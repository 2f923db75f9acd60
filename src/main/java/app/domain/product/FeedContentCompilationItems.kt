/*
 * Feed item grouping inner feed contents under one shared title.
 */
package app.domain.product

import app.feed.content.FeedContentInner

data class FeedContentCompilationItems(
    val items: List<FeedContentInner>,
    val title: String
) : FeedItem
