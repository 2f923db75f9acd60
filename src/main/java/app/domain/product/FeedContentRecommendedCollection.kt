/*
 * Feed item holding a titled group of recommended applications, with an optional collection title
 * and description.
 */
package app.domain.product

import app.model4.FeedRecommendedApplicationDetails

internal data class FeedContentRecommendedCollection(
    val id: String,
    val title: String,
    val titleCollection: String?,
    val description: String?,
    val applications: List<FeedRecommendedApplicationDetails>
) : FeedItem
