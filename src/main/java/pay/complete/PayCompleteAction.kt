/*
 * Lists the actions the pay-complete screen can emit; only Close exists.
 */
package pay.complete

import ru.jalnotro.core.presentation.entity.PayCompletePostAction

sealed interface PayCompleteAction {
    data class Close(val postAction: PayCompletePostAction?) : PayCompleteAction
}
