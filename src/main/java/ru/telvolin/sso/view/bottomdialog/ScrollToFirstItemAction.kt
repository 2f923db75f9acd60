/*
 * Scrolls the list to index max(1 − first visible position, 0). The recycler's layout manager must
 * be a LinearLayoutManager, or the cast throws.
 */
package ru.telvolin.sso.view.bottomdialog

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollToFirstItemAction(
    val recyclerView: RecyclerView,
    val adapter: ItemsAdapter<Any>
) : () -> Unit {

    override fun invoke() {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        val first = layoutManager.findFirstVisibleItemPosition()
        val skipIndex = 1
        // With item 0 first the index is 1, and with item 1 or later first it is 0; with no
        // visible item the position is -1, giving 2.
        var toIndex = (skipIndex - first).coerceAtLeast(0)
        recyclerView.scrollToPosition(toIndex)

    }
}
