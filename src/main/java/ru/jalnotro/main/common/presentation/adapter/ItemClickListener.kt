/*
 * One click handler serves two kinds of holder, chosen by the integer type. Both the holder and
 * the data are cast only when the click happens, not when the listener is built.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View
import app.callbacks3.DelegateViewHolder
import profile.ProfileMenuItem
import ru.jalnotro.main.feature.profile.presentation.adapter.ProfileViewHolder

class ItemClickListener(
    private val holder: DelegateViewHolder,
    private val data: Any?,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            // Type 0 passes the collection item's page to the apps collection holder's see-all
            // handler.
            0 -> {
                val viewHolder = holder as AppsCollectionHorizontalViewHolder
                val item = data as AppsHorizontalCollectionItem
                viewHolder.onSeeAllClick(item.page)
            }

            else -> {
                // Every other type treats the holder as a profile row and the data as a profile
                // menu item; a mismatched pair throws ClassCastException.
                val viewHolder = holder as ProfileViewHolder
                val item = data as ProfileMenuItem
                viewHolder.onItemClick(item)
            }
        }
    }
}
