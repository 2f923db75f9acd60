/*
 * Feed item pairing a title with a list of story entities.
 */
package app.domain.product

import app.model4.StoriesEntity

data class FeedContentCollections(
    val title: String,
    val stories: List<StoriesEntity>
) : FeedItem
