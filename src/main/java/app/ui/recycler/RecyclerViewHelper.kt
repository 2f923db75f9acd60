package app.ui.recycler

import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewHelper(val recyclerView: RecyclerView) {
    var itemDecoration: OrientationHelper? = null
    var scrollListener: OrientationHelper? = null

    /** Moves the list by ([dx], [dy]) so that a view comes to rest in place. */
    fun snapToView(dx: Int, dy: Int) = recyclerView.smoothScrollBy(dx, dy)
}
