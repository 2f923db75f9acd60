/*
 * Cancel-button handler for the subscription pay dialog; it runs the suspending cancel handler in
 * viewModelScope.
 */
package ru.jalnotro.main.feature.subscriptions.flow.pay

import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PayCancelClickListener(private val dialog: SubscriptionPayDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        with(dialog.viewModel) {
            viewModelScope.launch {
                onCancelClick()
            }
        }
    }

}
