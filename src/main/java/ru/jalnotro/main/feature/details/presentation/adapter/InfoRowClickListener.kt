/*
 * Click listener that passes its option's action to the holder's onItemClick; InfoRowViewHolder
 * attaches it only when that action is non-null.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View
import app.ratings.DropDownOption

class InfoRowClickListener(
    val holder: InfoRowViewHolder,
    val info: DropDownOption,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.onItemClick(info.action()!!)
    }
}
