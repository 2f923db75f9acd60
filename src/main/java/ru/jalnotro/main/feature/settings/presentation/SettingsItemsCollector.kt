package ru.jalnotro.main.feature.settings.presentation

import app.callbacks3.DelegateListAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsUiState

class SettingsItemsCollector(
    private val fragment: SettingsFragment,
) : FlowCollector<SettingsUiState> {
    override suspend fun emit(state: SettingsUiState) {
        // adapter.value must be a DelegateListAdapter, or this cast throws.
        with(fragment) {
            (adapter.value as DelegateListAdapter).submitList(
                buildList {
                    // Screen order is warning, permission prompt, user settings, then app
                    // settings; null items are left out.
                    state.warningContentItem?.also { add(it) }
                    state.notificationPermissionItem?.also { add(it) }
                    addAll(state.userSettings)
                    addAll(state.jalnoTroSettings)
                },
            )
        }
    }
}
