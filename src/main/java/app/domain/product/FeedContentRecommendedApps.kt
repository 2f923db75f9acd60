/*
 * Feed item carrying a list of recommended applications, with no title.
 */
package app.domain.product

import app.model4.ApplicationDetails

data class FeedContentRecommendedApps(
    val applications: List<ApplicationDetails>
) : FeedItem
