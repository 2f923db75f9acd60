/*
 * Feed item for a web games banner whose URL may be null.
 */
package app.domain.product

data class FeedContentBannerWebGames(
    val bannerUrl: String?
) : FeedItem
