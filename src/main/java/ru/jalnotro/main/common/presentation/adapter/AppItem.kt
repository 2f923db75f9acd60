/*
 * Adapter item that holds an app and optional filter and number strings, bound to the app view
 * type.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo

data class AppItem(
    val appInfo: AppInfo,
    val filter: String?,
    val number: String?
) : AdapterItem(R.id.adapter_id_app) {
    /**
     * Identity compares only app ids, so a changed filter or number counts as the same item with
     * new content.
     */
    override fun areItemsTheSame(newItem: AdapterItem) = newItem is AppItem && appInfo.id == newItem.appInfo.id
}
