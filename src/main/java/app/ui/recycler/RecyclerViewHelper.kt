package app.ui.recycler

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.y_2
import androidx.recyclerview.widget.z_2

class RecyclerViewHelper(val recyclerView: RecyclerView) {
    var itemDecoration: z_2? = null
    var scrollListener: y_2? = null
}
