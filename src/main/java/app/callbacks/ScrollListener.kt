/*
 * Turns RecyclerView scroll events into up to three optional lambdas: the raw state change, the
 * raw per-event deltas, and a derived scroll position in percent for each axis. The percentages
 * are computed only when a percent callback was supplied, because each computation queries six
 * scroll metrics from the view.
 */
package app.callbacks

import androidx.recyclerview.widget.RecyclerView

/**
 * Custom implementation of the Scroll listener for any scrollable views, like [RecyclerView].
 */
class ScrollListener(
    private val stateChangedCallback: ((view: RecyclerView, newState: Int) -> Unit)? = null,
    private val scrolledCallback: ((view: RecyclerView, dx: Int, dy: Int) -> Unit)? = null,
    private val scrollPercentCallback: ((verticalPercent: Int, horizontalPercent: Int) -> Unit)? = null,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        stateChangedCallback?.invoke(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        scrolledCallback?.invoke(recyclerView, dx, dy)

        if (scrollPercentCallback != null) {
            val verticalOffset = recyclerView.computeVerticalScrollOffset()
            val verticalExtent = recyclerView.computeVerticalScrollExtent()
            val verticalRange = recyclerView.computeVerticalScrollRange()
            // Offset divided by the scrollable distance (range minus visible extent), for example
            // offset 450, range 1000 and extent 100 give round(100 * 450 / 900) = 50. Float
            // division means a zero distance yields NaN (rounded to 0) or infinity (rounded to
            // Int.MAX_VALUE).
            val verticalPercent = Math.round(100f * verticalOffset / (verticalRange - verticalExtent))

            val horizontalOffset = recyclerView.computeHorizontalScrollOffset()
            val horizontalExtent = recyclerView.computeHorizontalScrollExtent()
            val horizontalRange = recyclerView.computeHorizontalScrollRange()
            // A list that cannot scroll sideways has offset 0 and distance 0 here, so NaN rounds
            // to 0.
            val horizontalPercent = Math.round(100f * horizontalOffset / (horizontalRange - horizontalExtent))

            // Both values are reported on every scroll event, even when only one axis moved.
            scrollPercentCallback.invoke(verticalPercent, horizontalPercent)
        }
    }
}
