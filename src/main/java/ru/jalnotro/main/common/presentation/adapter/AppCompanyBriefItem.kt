/*
 * Holds one brief app row's data: the app, a filter for its download button, and whether the A+
 * badge may show.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo

data class AppCompanyBriefItem(
    val appInfo: AppInfo,
    val filter: String?,
    val canShowAplusBadge: Boolean = true,
) : AdapterItem(
    viewType = R.id.adapter_id_app_company_brief
) {
    /**
     * Identity is the app id alone, so a changed name or filter still counts as the same row.
     */
    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        return newItem is AppCompanyBriefItem && appInfo.id == newItem.appInfo.id
    }
}
