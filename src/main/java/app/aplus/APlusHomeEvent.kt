/*
 * Lists the inputs the home screen accepts: five data-free signals as singleton objects, plus
 * login carrying a PostLoginAction and opening an app carrying its AppInfo.
 */
package app.aplus

import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.presentation.entity.PostLoginAction

sealed interface APlusHomeEvent {
    data object RefreshScreen : APlusHomeEvent
    data object Subscribe : APlusHomeEvent
    data object OpenSubscriptionSettings : APlusHomeEvent
    data object AvatarClicked : APlusHomeEvent
    data object SearchClicked : APlusHomeEvent

    data class Login(val postLoginAction: PostLoginAction) : APlusHomeEvent
    data class OpenApp(val appInfo: AppInfo) : APlusHomeEvent
}
