package app.scroll

import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ScrollListener

/**
 * A [ScrollListener] reporting the scroll state changes and the scrolled percentages (vertical,
 * horizontal) of a list.
 */
fun createScrollListener(
    onScrollState: (view: RecyclerView, newState: Int) -> Unit,
    onScrollPercent: (verticalPercent: Int, horizontalPercent: Int) -> Unit,
): RecyclerView.OnScrollListener = ScrollListener(
    stateChangedCallback = onScrollState,
    scrollPercentCallback = onScrollPercent,
)
