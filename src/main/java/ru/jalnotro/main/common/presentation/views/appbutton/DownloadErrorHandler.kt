/*
 * Maps a download failure to a title and an optional description, and sends them as a
 * ShowMsgDialog action through the view model's action channel.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.ButtonAction
import app.domain.price.setValue
import app.text.StringValuePair
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * Holds no state of its own; it only uses the view model's action channel.
 */
internal class DownloadErrorHandler(
    private val viewModel: AppDownloadViewModel,
) {

    suspend fun handle(error: JalnoTroException) {
        // Not-enough-space errors get their own title and description; every other
        // JalnoTroException shows only the generic buy-app title, with no description.
        val valuePair = when (error) {
            is NotEnoughSpaceException -> StringValuePair(
                StringValue.Res(R.string.common_title_not_enough_space),
                StringValue.Res(R.string.common_desc_not_enough_space),
            )

            else -> StringValuePair(
                StringValue.Res(R.string.common_error_buy_app),
                null,
            )
        }
        // Each call emits exactly one dialog action; the error is neither rethrown nor retried
        // here.
        viewModel.actionChannel.setValue(ButtonAction.ShowMsgDialog(valuePair))
    }
}
