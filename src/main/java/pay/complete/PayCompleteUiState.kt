/*
 * Holds what the pay-complete dialog shows: a title, an optional description, and the action it
 * carries out when dismissed.
 */
package pay.complete

import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteDescription
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteDialogPostAction
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteTitle

data class PayCompleteUiState(
    val title: PayCompleteTitle,
    val description: PayCompleteDescription?,
    val action: PayCompleteDialogPostAction,
)
