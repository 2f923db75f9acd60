/*
 * Turns each UiAction from a flow into a reaction on the wrapped AskLoginDialog: sending a result,
 * showing loading, showing an error or a message bar, opening a promo, or leaving the screen. It
 * keeps no state of its own, so every effect goes through the dialog.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.login

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import app.ui.action.UiAction
import ru.jalnotro.R
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.showDeeplinkAPlusPromo

internal class AskLoginStateCollector(private val dialog: AskLoginDialog) : FlowCollector<UiAction> {
    override suspend fun emit(value: UiAction) {
        when (value) {
            is UiAction.Skip -> {
                // The result is sent first, before navigateUp leaves the dialog, and Skip is the
                // only branch here that sends a result.
                dialog.sendResult(result = true)
                dialog.showLoading()
                dialog.findNavController().navigateUp()
            }
            UiAction.OpenAPlusPage -> {
                dialog.showLoading()
                // If the activity is null, the safe calls skip the promo without raising an error.
                dialog.activity?.supportFragmentManager?.showDeeplinkAPlusPromo()
                dialog.findNavController().navigateUp()
            }
            UiAction.Close -> {
                dialog.showLoading()
                dialog.findNavController().navigateUp()
            }
            UiAction.Dismiss -> {
                dialog.showLoading()
                dialog.showError(
                    title = R.string.common_error_not_authorized,
                    description = 0,
                )
            }
            UiAction.Refresh -> {
                dialog.showLoading()
                dialog.showError(
                    title = R.string.common_error_unknown,
                    description = 0,
                )
            }
            UiAction.Back -> {
                // Back keeps the dialog open and swaps the second button for the progress
                // indicator instead of navigating.
                dialog.binding?.secondButton?.isInvisible = true
                dialog.binding?.progress?.isVisible = true
            }
            UiAction.Confirm -> {
                dialog.showError(
                    title = R.string.common_title_not_enough_space,
                    description = R.string.common_desc_not_enough_space,
                )
            }
            UiAction.Retry -> {
                dialog.showError(title = R.string.common_error_login, description = 0)
            }
            is UiAction.PurchaseNotAvailable -> {
                val message = value.userMessage
                // Nothing is shown when the dialog has no view or when createOrNull returns null.
                dialog.view?.let { MsgBar.createOrNull(it) }?.run {
                    msgBarView.setText(message)
                    show()
                }
            }
        }
    }
}
