/*
 * Shows the generic failure dialog for a purchase attempt, posting a message pair chosen from the
 * exception type to the action channel.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.ButtonAction
import app.domain.price.setValue
import app.text.StringValuePair
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.presentation.entity.StringValue

internal suspend fun AppDownloadViewModel.startBuyAppError(exception: JalnoTroException) {
    // Not-enough-space gets a title plus description; any other exception yields the generic
    // buy-error title with no secondary text.
    val errorInfo = when (exception) {
        is NotEnoughSpaceException -> StringValuePair(
            text = StringValue.Res(R.string.common_title_not_enough_space),
            secondaryText = StringValue.Res(R.string.common_desc_not_enough_space),
        )
        else -> StringValuePair(
            text = StringValue.Res(R.string.common_error_buy_app),
            secondaryText = null,
        )
    }
    actionChannel.setValue(ButtonAction.ShowMsgDialog(errorInfo))
}
