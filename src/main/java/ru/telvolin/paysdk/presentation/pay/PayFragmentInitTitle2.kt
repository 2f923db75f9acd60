/*
 * A no-argument callback that only calls the view model's clear.
 */
package ru.telvolin.paysdk.presentation.pay

internal class PayFragmentInitTitle2(private val fragment: PayFragment) : () -> Unit {

    override fun invoke() {
        fragment.viewModel.clear()
    }
}
