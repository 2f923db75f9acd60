/*
 * Holds one immutable snapshot of the game catalog screen. The defaults mean an empty list and no
 * played, filter or warning content.
 */
package lorsarel

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

internal data class WebGamesCatalogUiState(
    val content: List<AdapterItem> = emptyList(),
    val playedContent: AdapterItem? = null,
    val filterContent: List<AdapterItem>? = null,
    val warningContent: WarningContent? = null,
)
