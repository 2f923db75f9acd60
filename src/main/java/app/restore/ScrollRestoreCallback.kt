package app.restore

import ru.jalnotro.main.feature.feed.presentation.adapter.genre.FeedCategoryCollectionViewHolder

/**
 * Runs once a submitted list is shown: scrolls the holder's list back to the position saved in its
 * state under "SCROLL_POSITION" (0 when none was saved).
 */
class ScrollRestoreCallback(private val holder: FeedCategoryCollectionViewHolder) : Runnable {
    override fun run() {
        holder.binding.recycler.scrollToPosition(holder.savedState.getInt("SCROLL_POSITION"))
    }
}
