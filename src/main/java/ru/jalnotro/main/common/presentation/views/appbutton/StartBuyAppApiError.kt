package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.ButtonAction
import app.domain.price.setValue
import app.text.StringValuePair
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * Shows the API error's user message as a title-only dialog and always returns true.
 */
internal suspend fun AppDownloadViewModel.startBuyAppApiError(exception: ApiException): Boolean {
    actionChannel.setValue(
        ButtonAction.ShowMsgDialog(
            StringValuePair(
                text = StringValue.Str(exception.error?.userMessage.toString()),
                secondaryText = null,
            ),
        ),
    )
    return true
}
