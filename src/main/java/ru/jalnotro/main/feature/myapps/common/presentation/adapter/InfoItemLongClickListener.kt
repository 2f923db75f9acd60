/*
 * Passes a long click to the holder's long-click callback with the captured item and returns the
 * callback's consumed flag.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import android.view.View
import app.myapps.MyAppsInfo

class InfoItemLongClickListener(val holder: MyAppsInfoViewHolder, val infoItem: MyAppsInfo) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        return holder.onLongClickListener.invoke(infoItem)
    }
}
