package ex

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Puts a gap of [gapDp] between neighbouring amounts; the first one keeps its start edge. */
class AmountItemDecoration(private val gapDp: Int = 8) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = (gapDp * view.resources.displayMetrics.density).toInt()
        }
    }
}
