/*
 * Defines the one-shot actions the home screen emits to its view layer. One action shows a toast
 * with a warning and an event. Four carry the arguments for the dialog or screen they lead to, and
 * three carry no data.
 */
package app.aplus

import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.subscriptions.details.presentation.entity.SubscriptionDetailsArguments
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import ru.jalnotro.views.presentation.entity.WarningContent

sealed interface APlusHomeAction {
    /**
     * The action field holds an APlusHomeEvent, so a toast can carry an event to be sent again.
     */
    data class ShowToast(
        val error: WarningContent,
        val action: APlusHomeEvent
    ) : APlusHomeAction

    data class ShowAskLoginDialog(val args: AskLoginDialogArguments) : APlusHomeAction
    data class Subscribe(val args: SubscriptionPayArguments) : APlusHomeAction
    data class OpenSubscriptionSettings(val args: SubscriptionDetailsArguments) : APlusHomeAction
    data class OpenAppPage(val args: DetailsFragmentArguments) : APlusHomeAction

    /**
     * Object cases carry no data, and each is one shared instance.
     */
    data object OpenProfile : APlusHomeAction
    data object OpenSearch : APlusHomeAction
    data object ScrollToTop : APlusHomeAction
}
