/*
 * Holds an optional warning for the pay UI, null by default.
 */
package pay.action

import ru.jalnotro.views.presentation.entity.WarningContent

data class PayGeneralUiState(
    val error: WarningContent? = null
)
