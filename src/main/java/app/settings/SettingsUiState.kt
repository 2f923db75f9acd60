/*
 * Immutable settings screen state whose defaults are null items and empty lists, so
 * SettingsUiState() is a state with no items.
 */
package app.settings

import app.callbacks3.AdapterItem

data class SettingsUiState(
    val notificationPermissionItem: AdapterItem? = null,
    val userSettings: List<AdapterItem> = emptyList(),
    val jalnoTroSettings: List<AdapterItem> = emptyList(),
    val warningContentItem: AdapterItem? = null
)
