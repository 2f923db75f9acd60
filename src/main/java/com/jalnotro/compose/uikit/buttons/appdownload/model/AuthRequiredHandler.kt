/*
 * Reacts to a not-authorized error by sending the view model a login dialog event. The dialog's
 * follow-up action is downloading this app, and it carries the optional screen name.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.model

import app.install.state.AppNavigationEvent
import app.domain.price.setValue
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction

internal class AuthRequiredHandler(
    private val appInfo: AppInfo,
    private val screenName: ScreenName?,
    private val viewModel: AppDownloadViewModel,
) {
    suspend fun handle(
        @Suppress("UNUSED_PARAMETER") e: NotAuthorizedException,
    ): Boolean {
        viewModel.actions.setValue(
            AppNavigationEvent.ShowAskLoginDialog(
                PostLoginAction.Download(appInfo),
                screenName,
            ),
        )
        // Always reports the error as handled; the exception itself is not read.
        return true
    }
}
