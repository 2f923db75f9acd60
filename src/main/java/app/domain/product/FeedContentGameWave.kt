/*
 * Feed item carrying a plain list of applications, with no title.
 */
package app.domain.product

import app.model4.ApplicationDetails

data class FeedContentGameWave(
    val applications: List<ApplicationDetails>
) : FeedItem
