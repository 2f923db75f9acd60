/*
 * Wraps an apps filter as a list row whose adapter id picks the view holder registered for that
 * id.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.AppsFilter

data class AppsFilterItem(
    val filter: AppsFilter,
    val multiSelect: Boolean = false,
    val rightIconResId: Int? = null,
) : AdapterItem(R.id.adapter_id_apps_filter_item)
