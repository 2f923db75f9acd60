package app.myapps

import app.callbacks3.AdapterItem
import app.display.model.AppNotification
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * Defaults form the initial state; null data means no list yet, unlike an empty list.
 */
data class MyAppsCommonUiState(
    val data: List<AdapterItem>? = null,
    val warning: WarningContent? = null,
    val loading: AppNotification? = null,
    val isRefreshing: Boolean = false,
)
