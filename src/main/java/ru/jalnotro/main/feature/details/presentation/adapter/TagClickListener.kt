/*
 * Click listener that hands the wrapped tag of its TagItem to the holder's onClick callback.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View

class TagClickListener(
    val holder: TextItemViewHolder,
    val tagItem: TagItem,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onClick(tagItem.tag)
    }
}
