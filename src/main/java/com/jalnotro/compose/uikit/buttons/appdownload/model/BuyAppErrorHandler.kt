/*
 * Shows the user message from an API error in a message dialog, through the view model's actions,
 * with no secondary text.
 */
package com.jalnotro.compose.uikit.buttons.appdownload.model

import app.install.state.AppNavigationEvent
import app.domain.price.setValue
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.presentation.entity.StringValue
import app.text.StringValuePair

internal class BuyAppErrorHandler(private val viewModel: AppDownloadViewModel) {
    suspend fun handle(e: ApiException): Boolean {
        viewModel.actions.setValue(
            AppNavigationEvent.ShowMsgDialog(
                StringValuePair(
                    StringValue.Str(e.error?.userMessage.orEmpty()),
                    null,
                )
            ),
        )
        // Always reports the error as handled.
        return true
    }
}
