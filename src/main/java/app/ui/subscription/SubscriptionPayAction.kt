/*
 * Defines the closed set of one-off commands a subscription payment screen can be told to carry
 * out: showing one of several kinds of error, returning a result, launching a payment Intent, or
 * moving to a completion screen or back. Because the interface is sealed, a `when` over it can be
 * exhaustive.
 */
package app.ui.subscription

import android.content.Intent
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.main.feature.aplus.promo.presentation.entity.APlusPromoDialogArgs
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.SubscriptionCompleteArguments

sealed interface SubscriptionPayAction {
    data class ShowError(val exception: JalnoTroException) : SubscriptionPayAction
    data class ShowCancelError(val exception: JalnoTroException) : SubscriptionPayAction
    data class ShowApiError(val userMessage: String) : SubscriptionPayAction
    data object ShowNotAuthorizedError : SubscriptionPayAction
    /**
     * Both ids are nullable, so a result can be reported with either, both or neither of them set,
     * independent of isCancelled.
     */
    data class SetResult(val isCancelled: Boolean, val orderId: String?, val paymentId: String?) : SubscriptionPayAction
    data class StartPay(val intent: Intent) : SubscriptionPayAction
    data object GoPayComplete : SubscriptionPayAction
    data class GoComplete(val args: SubscriptionCompleteArguments) : SubscriptionPayAction
    data class GoAPlusComplete(val args: APlusPromoDialogArgs) : SubscriptionPayAction
    data object GoBack : SubscriptionPayAction
}
