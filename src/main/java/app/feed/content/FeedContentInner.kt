package app.feed.content

/**
 * Единица контента внутри ленты.
 */
sealed class FeedContentInner(
    open val contentId: String,
    open val pinned: Boolean,
)
