package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewHelper(val recyclerView: RecyclerView) {
    var itemDecoration: RecyclerView.ItemDecoration? = null
    var scrollListener: RecyclerView.OnScrollListener? = null
}
