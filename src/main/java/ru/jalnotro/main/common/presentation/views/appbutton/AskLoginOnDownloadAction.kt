/*
 * Sends a dialog action asking the user to log in. The action carries a post-login Download of
 * this app and the screen name.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.ButtonAction
import app.domain.price.setValue
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments

internal class AskLoginOnDownloadAction(
    private val viewModel: AppDownloadViewModel,
    private val appInfo: AppInfo,
    private val screenName: ScreenName?,
) {

    suspend fun showAskLogin(error: NotAuthorizedException): Boolean {
        // screenName must be non-null; a null value throws before any action is sent.
        viewModel.actionChannel.setValue(
            ButtonAction.ShowAskLoginDialog(
                AskLoginDialogArguments(PostLoginAction.Download(appInfo), screenName!!),
            )
        )
        // Returns true for every error; the error argument is never read.
        return true
    }
}
