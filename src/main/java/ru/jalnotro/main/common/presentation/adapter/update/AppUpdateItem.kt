package ru.jalnotro.main.common.presentation.adapter.update

import app.callbacks3.AdapterItem
import ru.jalnotro.R

class AppUpdateItem(val appUpdateState: UpdateState) : AdapterItem(R.id.adapter_id_app_update) {

    /**
     * Always true, so contents of these items are never reported as changed.
     */
    override fun areContentsTheSame(newItem: AdapterItem) = true
}
