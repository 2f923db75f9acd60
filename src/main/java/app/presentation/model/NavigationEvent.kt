/*
 * A closed set of one-off UI events: toasts, scrolling to the top, and opening search, dialogs and
 * other screens. Because the interface is sealed, a when over it can be exhaustive. Data objects
 * stand for events without a payload, while data classes carry text resources or screen arguments.
 */
package app.presentation.model

import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

sealed interface NavigationEvent {
    data class ShowPageErrorToast(
        val text: StringValue.Res,
        val actionText: StringValue.Res
    ) : NavigationEvent

    data object ScrollToTop : NavigationEvent

    data class ShowToast(val text: StringValue.Res) : NavigationEvent

    data object OpenSearch : NavigationEvent

    data class ShowAskLoginDialog(val args: AskLoginDialogArguments) : NavigationEvent
    data class ShowCategoryApps(val args: CategoryAppsFragmentArguments) : NavigationEvent

    data class OpenAppPage(val args: DetailsFragmentArguments) : NavigationEvent

    data object ShowAplusPromoPage : NavigationEvent

    data object OpenAPlusPage : NavigationEvent
}
