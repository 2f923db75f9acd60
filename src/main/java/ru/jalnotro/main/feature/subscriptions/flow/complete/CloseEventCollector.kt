/*
 * Turns close events from a flow into navigation for the completion dialog.
 */
package ru.jalnotro.main.feature.subscriptions.flow.complete

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import app.message.status.EmptyMessage

class CloseEventCollector(private val dialog: SubscriptionCompleteDialog) :
    FlowCollector<EmptyMessage?> {
    override suspend fun emit(value: EmptyMessage?) {
        when (value) {
            // Only the singleton instance pops the back stack; null and any other value reach the
            // empty branch and do nothing.
            EmptyMessage.EmptyMessageImpl.INSTANCE -> dialog.findNavController().popBackStack()
            else -> {}
        }
    }
}
