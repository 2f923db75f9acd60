/*
 * Routes a row click to the view holder's onItemClick, passing the bound item's app info.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View

class AppCompanyBriefClickListener(
    val viewHolder: AppCompanyBriefViewHolder,
    val appItem: AppCompanyBriefItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        viewHolder.onItemClick(appItem.appInfo)
    }

}
