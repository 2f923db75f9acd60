/*
 * A closed set of navigation requests: show a message dialog, open the A-plus page, ask for login
 * with a PostLoginAction and optional screen name, or open an app by package name.
 */
package app.install.state

import app.text.StringValuePair
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction

sealed interface AppNavigationEvent {
    data class ShowMsgDialog(val info: StringValuePair) : AppNavigationEvent

    data object OpenAPlusPage : AppNavigationEvent

    data class ShowAskLoginDialog(val action: PostLoginAction, val screenName: ScreenName?): AppNavigationEvent

    data class OpenApp(val packageName: String): AppNavigationEvent
}
