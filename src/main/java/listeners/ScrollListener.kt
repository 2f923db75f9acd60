package listeners

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A list scroll listener that reports, after each scroll, the first visible position (-1 when
 * the list has no linear layout manager or no items) and the vertical scroll distance.
 */
fun scrollListener(onScrollCallback: (position: Int, dy: Int) -> Unit) = object : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
        onScrollCallback(position, dy)
    }
}
