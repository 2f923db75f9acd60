/*
 * Turns each settings UI state into one flat list for the fragment's adapter. The order is fixed:
 * warning, notification permission, user settings, then jalnoTro settings, and null single items
 * are skipped.
 */
package ru.jalnotro.main.feature.settings.presentation

import kotlinx.coroutines.flow.FlowCollector
import app.settings.SettingsUiState

class SettingsItemsCollector(
    private val fragment: SettingsFragment,
) : FlowCollector<SettingsUiState> {
    override suspend fun emit(state: SettingsUiState) {
        with(fragment) {
            adapter.submitList(
                buildList {
                    state.warningContentItem?.also { add(it) }
                    state.notificationPermissionItem?.also { add(it) }
                    addAll(state.userSettings)
                    addAll(state.jalnoTroSettings)
                },
            )
        }
    }
}
