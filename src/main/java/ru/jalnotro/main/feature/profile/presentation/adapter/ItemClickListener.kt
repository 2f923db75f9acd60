/*
 * Forwards a click to the holder's onRightIconClick callback with the menu item captured at
 * construction.
 */
package ru.jalnotro.main.feature.profile.presentation.adapter

import android.view.View
import profile.ProfileMenuItem

class ItemClickListener(
    val holder: ProfileViewHolder,
    val param: ProfileMenuItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.onRightIconClick(param)
    }
}
