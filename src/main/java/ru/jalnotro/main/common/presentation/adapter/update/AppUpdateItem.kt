package ru.jalnotro.main.common.presentation.adapter.update

import app.callbacks3.AdapterItem
import ru.jalnotro.R

class AppUpdateItem(val appUpdateState: UpdateState) : AdapterItem(R.id.adapter_id_app_update) {

    /**
     * True only when the other item carries an equal update state.
     */
    override fun areContentsTheSame(newItem: AdapterItem) =
        newItem is AppUpdateItem && newItem.appUpdateState == appUpdateState
}
