/*
 * Handles a purchase blocked by missing authorization by posting an ask-login dialog to the action
 * channel instead of an error message.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.ButtonAction
import app.domain.price.setValue
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.dialogs.ask.login.entity.AskLoginDialogArguments

internal suspend fun AppDownloadViewModel.startBuyAppNotAuthorized(
    appInfo: AppInfo,
    screenName: ScreenName?,
    filter: String?,
    exception: NotAuthorizedException,
): Boolean {
    // The app, screen name and filter go into a PostLoginAction.Purchase inside the dialog
    // arguments; returning true tells the caller the error was shown.
    actionChannel.setValue(
        ButtonAction.ShowAskLoginDialog(
            AskLoginDialogArguments(
                PostLoginAction.Purchase(
                    appInfo,
                    screenName,
                    filter,
                    "prilozheniya",
                ),
                screenName!!,
            ),
        ),
    )
    return true
}
