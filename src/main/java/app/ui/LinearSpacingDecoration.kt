/*
 * Gives RecyclerView items in a LinearLayoutManager gaps along its orientation. Each inner side
 * gets half of spacing, so neighbours add up to spacing, and edgeSpacing goes before the first
 * item and after the last. With spacing 16, edgeSpacing 24 and three horizontal items, the
 * left/right offsets are 24/8, 8/8 and 8/24.
 */
package app.ui

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.jalnotro.core.domain.entity.exception.JalnoTroException

internal class LinearSpacingDecoration(
    private val spacing: Int,
    private val edgeSpacing: Int = 0,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Checked on every call, so any other layout manager throws JalnoTroException.
        if (parent.layoutManager !is LinearLayoutManager)
            throw JalnoTroException("Можно использовать только с LinearLayoutManager")

        super.getItemOffsets(outRect, view, parent, state)

        // With includeEdge and a single item, the offsets stay at the zeros set by super. Without
        // includeEdge, that item takes the position-0 branch.
        if (parent.adapter?.itemCount == 1 && includeEdge)
            return

        with (parent.layoutManager as LinearLayoutManager) {
            when (orientation) {
                RecyclerView.HORIZONTAL -> {
                    when (parent.getChildAdapterPosition(view)) {
                        0 -> {
                            outRect.left = edgeSpacing
                        }
                        itemCount - 1 -> {
                            // Integer division means an odd spacing of 15 gives 7 per side, so
                            // neighbours end up 14 apart.
                            outRect.left = spacing / 2
                            outRect.right = edgeSpacing
                            // Returns early so that the right side keeps edgeSpacing instead of
                            // half the spacing.
                            return
                        }
                        else -> {
                            outRect.left = spacing / 2
                        }
                    }

                    outRect.right = spacing / 2
                }
                else -> {
                    // Vertical lists use the same scheme with top and bottom.
                    when (parent.getChildAdapterPosition(view)) {
                        0 -> {
                            outRect.top = edgeSpacing
                        }
                        itemCount - 1 -> {
                            outRect.top = spacing / 2
                            outRect.bottom = edgeSpacing
                            return
                        }
                        else -> {
                            outRect.top = spacing / 2
                        }
                    }

                    outRect.bottom = spacing / 2
                }
            }
        }
    }
}
