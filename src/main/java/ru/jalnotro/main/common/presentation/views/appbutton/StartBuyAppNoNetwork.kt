/*
 * Reports a purchase that failed for lack of network by posting a title-only no-internet dialog,
 * then returns true so the caller knows the error was shown and skips the generic one.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.ButtonAction
import app.domain.price.setValue
import app.text.StringValuePair
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.presentation.entity.StringValue

internal suspend fun AppDownloadViewModel.startBuyAppNoNetwork(exception: NoNetworkException): Boolean {
    actionChannel.setValue(
        ButtonAction.ShowMsgDialog(
            StringValuePair(
                text = StringValue.Res(R.string.toast_no_internet),
                secondaryText = null,
            ),
        ),
    )
    return true
}
