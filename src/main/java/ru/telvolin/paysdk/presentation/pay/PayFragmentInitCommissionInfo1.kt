/*
 * When invoked, clears the entered card through the fragment's view model.
 */
package ru.telvolin.paysdk.presentation.pay

/**
 * Коллбек блока информации о комиссии.
 */
internal class PayFragmentInitCommissionInfo1(
    private val fragment: PayFragment,
) : () -> Unit {
    override fun invoke() = with(fragment) {
        viewModel.clearCard()
    }
}
