/*
 * A no-argument callback that only calls the view model's isValid and ignores any result.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitTitle1(private val fragment: PayFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.isValid()
    }
}
