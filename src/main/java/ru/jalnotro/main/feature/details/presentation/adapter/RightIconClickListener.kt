/*
 * Passes a right icon tap to the holder's onRightIconClick and ignores it when the entry has no
 * action.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import android.view.View
import app.ratings.MultilineInfo

class RightIconClickListener(
    val holder: InfoMultilineHolder,
    val info: MultilineInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val action = info.action
        if (action != null)
            holder.onRightIconClick(action)
    }
}
