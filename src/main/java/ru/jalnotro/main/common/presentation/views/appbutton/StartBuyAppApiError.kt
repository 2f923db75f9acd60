package ru.jalnotro.main.common.presentation.views.appbutton

import app.button.ButtonAction
import app.domain.price.setValue
import app.text.StringValuePair
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * Shows the API error's user message as a title-only dialog and returns true. Without a user
 * message it returns false, so the generic buy error is shown instead.
 */
internal suspend fun AppDownloadViewModel.startBuyAppApiError(exception: ApiException): Boolean {
    val userMessage = exception.error?.userMessage ?: return false
    actionChannel.setValue(
        ButtonAction.ShowMsgDialog(
            StringValuePair(
                text = StringValue.Str(userMessage),
                secondaryText = null,
            ),
        ),
    )
    return true
}
