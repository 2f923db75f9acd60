/*
 * Sets the pay button label from a string resource and rebuilds the agreement text from that same
 * label via defaultUseCase.
 */
package ru.telvolin.paysdk.presentation.pay

internal class ButtonTextObserver(private val payFragment: PayFragment) : (Int) -> Unit {
    override fun invoke(textRes: Int) {
        with(payFragment) {
            val textButton = getString(textRes)
            buttonPay.text = textButton
            textViewAgreement.text = defaultUseCase(requireContext(), textButton)
        }
    }
}
