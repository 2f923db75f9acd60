/*
 * Pushes each emitted pay-types UI state into the dialog: apps then pay types go to the adapter,
 * and binding views follow the state's error, loading flag and status.
 */
package ru.jalnotro.main.feature.pay.types.presentation

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.callbacks3.DelegateListAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.paytypes.PayTypesUiState

class PayTypesStateCollector<T>(private val dialog: PayTypesDialog) : FlowCollector<T> {

    /**
     * Any value that is not a PayTypesUiState throws ClassCastException.
     */
    override suspend fun emit(value: T) {
        (value as PayTypesUiState).run {
            (dialog.adapter as DelegateListAdapter).submitList(
                apps.orEmpty()
                    .plus(payTypes.orEmpty()))
            // With no binding, only the list is updated.
            dialog.binding?.run {
                (value.error == null).also {
                    warningView.isVisible = !it
                    warningView.content = value.error
                }
                (value.isLoading).also { animationView.isVisible = it }
                (value.error != null).also { messageText.isInvisible = it }
                messageText.text = value.status.title().resolve(dialog.context)
            }
        }
    }
}
