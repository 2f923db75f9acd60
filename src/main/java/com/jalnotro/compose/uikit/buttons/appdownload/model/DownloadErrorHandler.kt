/*
 * Maps a download failure to a message dialog that is sent through the view model's actions.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.model

import app.install.state.AppNavigationEvent
import app.domain.price.setValue
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.NotEnoughSpaceException
import ru.jalnotro.core.presentation.entity.StringValue
import app.text.StringValuePair

internal class DownloadErrorHandler(private val viewModel: AppDownloadViewModel) {
    suspend fun handle(e: JalnoTroException) {
        // Only a not-enough-space error gets both a title and a description. Every other error
        // shows the single buy-app error string with no secondary text.
        val info = if (e is NotEnoughSpaceException) {
            StringValuePair(
                text = StringValue.Res(ru.jalnotro.R.string.common_title_not_enough_space),
                secondaryText = StringValue.Res(ru.jalnotro.R.string.common_desc_not_enough_space),
            )
        } else {
            StringValuePair(StringValue.Res(ru.jalnotro.R.string.common_error_buy_app), null)
        }
        // Unlike the other handlers, this one returns nothing instead of a handled flag.
        viewModel.actions.setValue(AppNavigationEvent.ShowMsgDialog(info))
    }
}
