package app.feed.content

/**
 * Информация о баннере внутри ленты.
 */
data class FeedContentInnerBanner(
    val id: String,
    val title: String,
    val deeplink: String?,
    val shortDescription: String?,
    val coverUrl: String?,
    val isPinned: Boolean,
) : FeedContentInner(
    contentId = id,
    pinned = isPinned,
)
