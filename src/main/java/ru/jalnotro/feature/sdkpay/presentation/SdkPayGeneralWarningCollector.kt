/*
 * Shows or hides the warning view from PayGeneralUiState: the state's error becomes the view's
 * content, and the view is visible only while that error is non-null. States that arrive while
 * binding is null are dropped.
 */
package ru.jalnotro.feature.sdkpay.presentation

import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import pay.action.PayGeneralUiState

class SdkPayGeneralWarningCollector<T>(private val activity: SdkPayGeneralActivity) : FlowCollector<PayGeneralUiState> {

    override suspend fun emit(value: PayGeneralUiState) {
        val state = value
        activity.binding?.let { binding ->
            binding.warningView.apply {
                content = state.error
                visibility = if (state.error != null) View.VISIBLE else View.GONE
            }
        }
    }
}
