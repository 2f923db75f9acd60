/*
 * Click listener that ignores the clicked view and passes the bound item's app info to the
 * holder's onItemClick callback.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View

internal class AppItemClickListener(
    private val holder: AppItemViewHolder,
    private val appItem: AppItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onItemClick(appItem.appInfo)
    }
}
