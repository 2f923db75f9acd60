/*
 * Picks the message for a failed download cancellation from the exception type and posts it as a
 * ButtonAction.ShowMsgDialog on the view model's action channel.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.ButtonAction
import app.domain.price.setValue
import app.text.StringValuePair
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.presentation.entity.StringValue

internal suspend fun AppDownloadViewModel.cancelDownloadError(
    exception: JalnoTroException,
    msgErrorInfo: (StringValuePair) -> Boolean,
) {
    // A not-enough-space failure gets a title and the stopped-download description; every other
    // exception falls back to a title-only pair with no secondary text.
    val errorInfo = when (exception) {
        is NotEnoughSpaceException -> StringValuePair(
            text = StringValue.Res(R.string.common_title_not_enough_space),
            secondaryText = StringValue.Res(R.string.common_desc_not_enough_space_stopped),
        )
        else -> StringValuePair(
            text = StringValue.Res(R.string.common_failed_delete_download),
            secondaryText = null,
        )
    }
    // Shown as a message dialog when the callback accepts it.
    if (msgErrorInfo(errorInfo)) {
        actionChannel.setValue(ButtonAction.ShowMsgDialog(errorInfo))
    }
}
