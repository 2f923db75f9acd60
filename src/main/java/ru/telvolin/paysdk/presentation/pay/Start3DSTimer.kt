/*
 * Turns on the threeDsLoading flag, then reports onThreeDsTimerFinished to analytics.
 */
package ru.telvolin.paysdk.presentation.pay

internal class Start3DSTimer(
    private val viewModel: PayFragmentViewModelImpl
) : () -> Unit {

    override fun invoke() {
        viewModel.threeDsLoading.value = true
        viewModel.analytics.onThreeDsTimerFinished()
    }

}
