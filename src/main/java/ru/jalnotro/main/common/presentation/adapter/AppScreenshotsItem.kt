/*
 * Adapter item that pairs an app item with an optional screenshots collection under its own view
 * type.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R

data class AppScreenshotsItem(
    val appItem: AppItem,
    val screenshotsCollectionItem: ScreenshotsCollectionItem?,
) : AdapterItem(R.id.adapter_id_app_screenshots) {
    /**
     * Identity rests only on the nested app id, so screenshot changes count as content changes.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean =
        newItem is AppScreenshotsItem && newItem.appItem.appInfo.id == appItem.appInfo.id
}
