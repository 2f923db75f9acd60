/*
 * Passes a row tap to the holder's onItemClick; bind attaches it only when the entry's action is
 * non-null.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View
import app.ratings.MultilineInfo

class ItemClickListener(
    val holder: InfoMultilineHolder,
    val info: MultilineInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        holder.onItemClick(info.action!!)
    }
}
