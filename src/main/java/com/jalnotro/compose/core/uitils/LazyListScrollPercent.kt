package com.jalnotro.compose.core.uitils

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListState

/** Approximate scroll progress of the list in percent; 0 when it can't be computed. */
fun LazyListState.calculateScrollPercent(): Int {
    // Any Throwable yields 0 instead of propagating.
    return try {
        if (layoutInfo.visibleItemsInfo.isEmpty()) return 0
        val totalItemsInfo = layoutInfo.visibleItemsInfo.firstOrNull() ?: return 0
        val firstVisibleItemIndex = firstVisibleItemIndex

        val itemHeight = totalItemsInfo.size

        val viewportHeight =
            layoutInfo
                .visibleItemsInfo
                .sumOf { it.size } - if (layoutInfo.orientation == Orientation.Vertical) {
                    layoutInfo.viewportSize.height
                } else {
                    layoutInfo.viewportSize.width
                }
        // Worked example: an item height of 100, 12 items in all and a viewport term of 500 give a total
        // of 10*100+500 = 1500.
        val totalContentHeight = (layoutInfo.totalItemsCount - 2) * itemHeight + viewportHeight

        // Continuing the example, index 3 with an added 50 gives 350, and 350/1500 is 23 percent.
        val currentScroll = (firstVisibleItemIndex * itemHeight) + firstVisibleItemScrollOffset

        val denominator = totalContentHeight.toFloat()

        ((currentScroll.toFloat() / denominator) * 100).toInt()
    } catch (ex: Throwable) {
        return 0
    }
}
