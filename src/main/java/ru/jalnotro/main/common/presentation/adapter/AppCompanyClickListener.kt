/*
 * Forwards a click on an app company row to the holder's onItemClick callback, passing that row's
 * app.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View

class AppCompanyClickListener(private val owner: AppCompanyViewHolder,
                              private val appItem: AppCompanyItem) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.onItemClick(appItem.appInfo)
    }
}
