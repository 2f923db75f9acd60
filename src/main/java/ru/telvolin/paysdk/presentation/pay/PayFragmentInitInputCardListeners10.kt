/*
 * Fills the card form from scanned card data. Only a non-empty number or expiry value overwrites
 * its field, and the card image is refreshed only after a new number is set. Focus then moves to
 * the CVC field in every case.
 */
package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdk.presentation.model.internal.ScanCardData

/**
 * Коллбек, заполняет поля карты распознанными данными.
 */
internal class PayFragmentInitInputCardListeners10(
    private val fragment: PayFragment,
) : ((scanCardData: ScanCardData) -> Unit) {

    override fun invoke(scanCardData: ScanCardData) = with(fragment) {
        val inputCard = inputCardView
        val cardNumber = scanCardData.cardNumber
        val expireDate = scanCardData.cardExpireDate

        if (cardNumber.isNotEmpty()) {
            val cardNumberEditText = inputCard.cardNumberEditText
            cardNumberEditText.setText(cardNumber)
            inputCard.updateCardImage()
        }

        if (expireDate.isNotEmpty()) inputCard.expireDateEditText.setText(expireDate)

        inputCard.cvcEditText.requestFocus()
    }
}
