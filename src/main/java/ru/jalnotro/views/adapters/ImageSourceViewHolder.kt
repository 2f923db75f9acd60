/*
 * Inflates one image list element and holds its image view and warning view, which the adapter
 * shows one at a time.
 */
package ru.jalnotro.views.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ru.jalnotro.R
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.views.warning.WarningView

class ImageSourceViewHolder(
    parent: ViewGroup,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.list_image_source_element, parent, false)
) {

    val imageView: ImageView = itemView.findViewById(R.id.ivMain)
    val warningView: WarningView = itemView.findViewById(R.id.wvError)

    init {
        // This is set once per holder, so a reused holder's warning view keeps showing the loading
        // error content.
        warningView.content = LoadingError
    }

    internal companion object {
        const val ITEM_VIEW_TYPE = 0
    }

}
