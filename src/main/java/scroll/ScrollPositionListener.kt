package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the first visible position of a list with a linear layout each time its scrolling settles.
 */
fun scrollPositionListener(onPosition: (Int) -> Unit): RecyclerView.OnScrollListener =
    object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val position = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: return
            if (position != RecyclerView.NO_POSITION) onPosition(position)
        }
    }
