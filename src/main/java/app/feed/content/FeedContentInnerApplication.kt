package app.feed.content

import app.model4.MediaInfo

/**
 * Промо-карточка приложения.
 */
data class FeedContentInnerApplication(
    val id: String,
    val name: String,
    val promoTitle: String,
    val shortDescription: String?,
    val cover: MediaInfo?,
    val isPinned: Boolean,
) : FeedContentInner(
    contentId = id,
    pinned = isPinned,
)
