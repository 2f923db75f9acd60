/*
 * Holds the theme dialog's selectable items, empty by default.
 */
package themedialog

import ru.jalnotro.main.common.presentation.dialogs.theme.adapter.CheckSelectionItem

data class AskThemeUiState(
    val values: List<CheckSelectionItem> = emptyList(),
)
