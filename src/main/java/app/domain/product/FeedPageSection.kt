/*
 * Describes one section of a page, placed by position, with optional text, media and applications.
 */
package app.domain.product

import app.model4.ApplicationDetails
import app.model4.MediaInfo

data class FeedPageSection(
    val id: String,
    val text: String?,
    val title: String?,
    val pageId: String,
    val position: Int,
    val screenshots: List<MediaInfo>?,
    val applications: List<ApplicationDetails>?,
    val shortDescription: String?
)
