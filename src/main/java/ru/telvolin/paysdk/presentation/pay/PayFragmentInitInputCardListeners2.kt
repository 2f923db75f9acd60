package ru.telvolin.paysdk.presentation.pay

/**
 * Коллбек, передаёт BIN карты во ViewModel.
 */
internal class PayFragmentInitInputCardListeners2(
    private val fragment: PayFragment,
) : (bin: String) -> Unit {

    /**
     * Passes the received string to the view model.
     */
    override fun invoke(bin: String) = with(fragment) {
        viewModel.onCardNumberChanged(bin)
    }
}
