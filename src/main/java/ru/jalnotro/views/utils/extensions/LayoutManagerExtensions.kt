/*
 * Picks a position to treat as the first visible item: the first completely visible one, otherwise
 * the last partly visible one.
 */
package ru.jalnotro.views.utils.extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.core.utils.extensions.intOrZero

fun LinearLayoutManager.getFirstVisiblePosition(): Int {
    val firstVisiblePosition = findFirstCompletelyVisibleItemPosition()
    if (firstVisiblePosition != RecyclerView.NO_POSITION) {
        return firstVisiblePosition
    }
    // No item is completely visible when, for example, one item is taller than the list; the last
    // partly visible item is then used.
    val lastVisiblePosition = findLastVisibleItemPosition()
    return lastVisiblePosition.takeIf { it != RecyclerView.NO_POSITION }.intOrZero()
}
