/*
 * Wraps one MyAppsInfo as an adapter row. Two rows count as the same item when their package names
 * match.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import app.callbacks3.AdapterItem
import app.myapps.MyAppsInfo
import ru.jalnotro.R

data class MyAppsInfoItem(val infoItem: MyAppsInfo): AdapterItem(R.id.adapter_id_my_apps_info) {

    override fun areItemsTheSame(newItem: AdapterItem) = newItem is MyAppsInfoItem &&
            newItem.infoItem.appInfo.packageName == infoItem.appInfo.packageName

    /**
     * The key adds the app id to the base key. MyAppsInfoViewHolder uses this key to name the
     * item's bundle in the saved state.
     */
    override fun getKey(): String {
        return super.getKey() + "_" + infoItem.appInfo.id
    }
}
