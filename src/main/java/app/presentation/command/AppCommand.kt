/*
 * Declares a closed set of command values, each either an argument-free singleton or a data class
 * carrying what the command needs.
 */
package app.presentation.command

import ru.jalnotro.core.presentation.entity.StringValue
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

/**
 * Because the interface is sealed, a when expression over AppCommand must cover every subtype
 * listed here, so adding one breaks such expressions until they handle it.
 */
sealed interface AppCommand {
    data object ShowKeyboard : AppCommand
    object EmptyCommand : AppCommand
    object NoOpCommand : AppCommand

    data class ShowToast(val message: StringValue) : AppCommand
    data class OpenApp(val packageName: String) : AppCommand
    data class ShowAppsScreen(val args: CategoryAppsFragmentArguments) : AppCommand
    data object OpenAPlusPromoPage : AppCommand
    data class OpenAppPage(val args: DetailsFragmentArguments) : AppCommand
    data class ShowAskLoginDialog(val args: AskLoginDialogArguments) : AppCommand
}
