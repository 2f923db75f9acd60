/*
 * Recommended-app feed entry with id, name, icon URL, promo title and optional cover media.
 */
package app.model4

data class FeedRecommendedApplicationDetails(
    val id: String,
    val name: String,
    val iconUrl: String,
    val promoTitle: String,
    val cover: MediaInfo?,
)
