/*
 * Forwards the five card form fields unchanged and in the same order to the view model's
 * fillCardFields. All of them are plain strings, so swapping any two arguments here would still
 * compile but would mix up the fields.
 */
package ru.telvolin.paysdk.presentation.pay

/**
 * Коллбек, передаёт введённые данные карты во ViewModel.
 */
internal class PayFragmentInitInputCardListeners1(
    private val fragment: PayFragment,
) : ((cardDisplayName: String, cardNumber: String, cardDateMonth: String, cardDateYear: String, cardCvc: String) -> Unit) {

    override fun invoke(
        cardDisplayName: String,
        cardNumber: String,
        cardDateMonth: String,
        cardDateYear: String,
        cardCvc: String,
    ) = with(fragment) {
        viewModel.fillCardFields(
            cardDisplayName,
            cardNumber,
            cardDateMonth,
            cardDateYear,
            cardCvc,
        )
    }
}
