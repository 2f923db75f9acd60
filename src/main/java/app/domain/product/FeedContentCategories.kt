/*
 * Feed item listing categories under a single title.
 */
package app.domain.product

import ru.jalnotro.core.domain.entity.Category

data class FeedContentCategories(
    val title: String,
    val categories: List<Category>
) : FeedItem
