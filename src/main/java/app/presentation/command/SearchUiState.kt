/*
 * Holds one snapshot of search screen state; every field defaults to null or false, so
 * SearchUiState() is the empty state and copy() updates single parts.
 */
package app.presentation.command

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

data class SearchUiState(
    val content: List<AdapterItem>? = null,
    val searchSendRequest: List<AdapterItem>? = null,
    val searchSuggestCollection: List<AdapterItem>? = null,
    val errorView: WarningContent? = null,
    val filterState: AdapterItem? = null,
    val isBackButtonHandlerEnabled: Boolean = false,
)
