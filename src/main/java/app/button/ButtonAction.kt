/*
 * Lists requests a button can make, each carrying only the data its handler needs.
 */
package app.button

import app.text.StringValuePair
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments

/**
 * ButtonAction is a plain interface, not sealed, so a when over it needs an else branch.
 */
interface ButtonAction {
    data object OpenAPlusPage : ButtonAction
    data class ShowAskLoginDialog(val args: AskLoginDialogArguments) : ButtonAction
    data class ShowMsgDialog(val info: StringValuePair) : ButtonAction
    data class OpenApp(val packageName: String) : ButtonAction
}
