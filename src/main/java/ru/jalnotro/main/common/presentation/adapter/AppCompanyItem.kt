/*
 * Adapter item for one app row, bound by AppCompanyViewHolder under the adapter_id_app_company
 * view type.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.collection.PaddingSpec
import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo

data class AppCompanyItem(
        val appInfo: AppInfo,
        val padding: PaddingSpec = PaddingSpec.PaddingSpecDefault.instance,
        val filter: String? = null,
        val canShowAplusBadge: Boolean = false
) : AdapterItem(viewType = R.id.adapter_id_app_company) {

    override fun areItemsTheSame(newItem: AdapterItem): Boolean {
        // Identity rests only on the app id, so a row whose padding, filter or badge flag changed
        // still counts as the same row.
        return newItem is AppCompanyItem && appInfo.id == newItem.appInfo.id
    }
}
