package ru.jalnotro.main.feature.pay.types.presentation

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.callbacks3.DelegateListAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.paytypes.PayTypesUiState

class PayTypesStateCollector<T>(private val dialog: PayTypesDialog) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        (value as PayTypesUiState).run {
            (dialog.adapterLazy.value as DelegateListAdapter).submitList(
                apps.orEmpty()
                    .plus(payTypes.orEmpty()))
            dialog.binding?.run {
                (value.error == null).also {
                    wvError.isVisible = !it
                    wvError.content = value.error
                }
                (value.isLoading).also { lavLoader.isVisible = it }
                (value.error != null).also { tvTitle.isInvisible = it }
                tvTitle.text = value.status.title().resolve(dialog.context)
            }
        }
    }
}
