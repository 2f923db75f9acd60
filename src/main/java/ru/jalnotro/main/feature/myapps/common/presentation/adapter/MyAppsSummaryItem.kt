/*
 * Adapter row carrying an UpdateState, typed by R.id.adapter_id_my_apps_summary.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import app.callbacks3.AdapterItem
import app.myapps.UpdateState
import ru.jalnotro.R

data class MyAppsSummaryItem(val data: UpdateState): AdapterItem(R.id.adapter_id_my_apps_summary)
