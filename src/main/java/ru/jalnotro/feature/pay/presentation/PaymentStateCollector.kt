/*
 * Mirrors each emitted pay state onto the activity's views, showing the warning only while an
 * error is set and the progress indicator only while loading.
 */
package ru.jalnotro.feature.pay.presentation

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.FlowCollector
import paystate.PayState

class PaymentStateCollector<T>(
    val activity: PayActivity
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Any value that is not a PayState throws ClassCastException here.
        value as PayState

        // While binding is null the state is dropped, not queued.
        activity.binding?.apply {
            warningView.content = value.error
            warningView.isVisible = value.error != null
            progressIndicator.isVisible = value.isLoading
        }
    }
}
