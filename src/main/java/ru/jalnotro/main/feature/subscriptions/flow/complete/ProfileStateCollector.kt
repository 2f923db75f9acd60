/*
 * Renders each UI state from the view model into the dialog's views, then makes the first button
 * close the dialog. Every write goes through the nullable binding, so a state that arrives after
 * the view is destroyed changes nothing.
 */
package ru.jalnotro.main.feature.subscriptions.flow.complete

import kotlinx.coroutines.flow.FlowCollector
import app.message.status.SubscriptionCompleteUiState
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

class ProfileStateCollector(private val dialog: SubscriptionCompleteDialog) :
    FlowCollector<SubscriptionCompleteUiState> {
    override suspend fun emit(value: SubscriptionCompleteUiState) {
        dialog.binding?.detailText?.setText(value.title.messageRes)
        // A null profile id is formatted as an empty string, not the text null.
        dialog.binding?.footerText?.text = dialog.getString(
            R.string.common_jalnotro_profile,
            value.profileId ?: "",
        )
        // The icon loads only when both the view and the URL are non-null.
        dialog.binding?.iconView?.let { value.iconUrl?.loadInto(it) }
        dialog.binding?.subtitleText?.setText(value.subscriptionName)
        dialog.binding?.titleText?.text = value.appName.resolve(dialog.context)
        dialog.binding?.firstButton?.setText(value.button.messageRes)
        dialog.binding?.firstButton?.setDebounceClickListener(
            500L,
            CloseClickListener(dialog)
        )
    }
}
