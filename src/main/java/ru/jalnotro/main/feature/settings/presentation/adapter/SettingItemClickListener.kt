/*
 * Forwards a click on a settings row to the holder's onItemClick with that row's systemName.
 */
package ru.jalnotro.main.feature.settings.presentation.adapter

import android.view.View

class SettingItemClickListener(
    val holder: SettingViewHolder,
    val item: SettingsSelectionItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onItemClick(item.systemName)
    }
}
