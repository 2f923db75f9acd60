/*
 * Feed item for a single content page: id, type and title are required, while text, sections,
 * cover, linked application, screenshots and slug may be null.
 */
package app.domain.product

import app.model4.ApplicationDetails
import app.model4.MediaInfo

data class FeedContentPage(
    val id: String,
    val text: String?,
    val type: String,
    val title: String,
    val sections: List<FeedPageSection>?,
    val shortDescription: String?,
    val cover: MediaInfo?,
    val application: ApplicationDetails?,
    val screenshots: List<MediaInfo>?,
    val slug: String?
) : FeedItem
