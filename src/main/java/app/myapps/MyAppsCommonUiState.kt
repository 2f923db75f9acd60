/*
 * Holds the shared state of a my-apps screen. Every field defaults to null or false, so a default
 * instance has no items, warning or loading notice.
 */
package app.myapps

import app.callbacks3.AdapterItem
import app.display.model.AppNotification
import ru.jalnotro.views.presentation.entity.WarningContent

data class MyAppsCommonUiState(
    @JvmField val data: List<AdapterItem>? = null,
    @JvmField val warning: WarningContent? = null,
    @JvmField val loading: AppNotification? = null,
    @JvmField val isRefreshing: Boolean = false,
)
