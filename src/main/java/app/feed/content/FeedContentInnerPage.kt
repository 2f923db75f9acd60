package app.feed.content

import app.model4.MediaInfo

/**
 * Контент страницы внутри ленты.
 */
data class FeedContentInnerPage(
    val id: String,
    val text: String?,
    val type: String,
    val title: String,
    val shortDescription: String?,
    val cover: MediaInfo?,
    val appIcon: String? = null,
    val isPinned: Boolean,
) : FeedContentInner(
    contentId = id,
    pinned = isPinned,
)
