package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.PayActionArgument

// The pay dialog's own branches (type 0) of the shared dispatchers PayNavigationClickListener,
// PayToggleClickListener and PayActionClickListener, whose other branches serve the pay SDK's
// title view and the chat's offline form.

/** The close button: records the skip under the dialog's action, then closes the dialog. */
internal class SubscriptionPayCloseClickListener(private val dialog: SubscriptionPayDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val model = dialog.viewModel
        model.trackButtonTap(
            if (model.arguments.action == PayActionArgument.CANCEL) "skip_otmena_podpiski" else "skip_oplatit"
        )
        dialog.findNavController().popBackStack()
    }
}

/** The chevron: shows or hides the advantages; update retries on the latest value, so quick taps lose no toggle. */
internal class SubscriptionPayExpandClickListener(private val dialog: SubscriptionPayDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.viewModel._state.update { it.copy(isAdvantagesExpanded = !it.isAdvantagesExpanded) }
    }
}

/** The main button: pays (or keeps the subscription in cancel mode) with the arguments read at tap time. */
internal class SubscriptionPayMainClickListener(private val dialog: SubscriptionPayDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        with(dialog.viewModel) {
            val arguments = arguments
            viewModelScope.launch { onPayClick(arguments) }
        }
    }
}
