package ex

import androidx.recyclerview.widget.RecyclerView

/**
 * After each scroll tells [onRight] whether more amounts lie to the right and [onLeft] whether
 * more lie to the left.
 */
class ScrollEdgeListener(
    private val onRight: (Boolean) -> Unit,
    private val onLeft: (Boolean) -> Unit,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onRight(recyclerView.canScrollHorizontally(1))
        onLeft(recyclerView.canScrollHorizontally(-1))
    }
}
