/*
 * Keeps the card number field in step with focus. The card image is refreshed first. Leaving the
 * field marks it as edited and reports whether it is valid, and the field is then redrawn in both
 * cases.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class CardInputFocusListener(private val cardInputView: PaySdkUIKitInputCardView): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        cardInputView.updateCardImage()
        if(!hasFocus) {
            cardInputView.isCardNumberEdited = true
            cardInputView.onInputChanged?.invoke(InputCardFormType.CARD, cardInputView.isCardNumberValid)
        }
        // The maximum length is read from cardType on each call, unlike the date field's fixed
        // value.
        PaySdkUIKitInputCardView.applyFieldState(
            field = cardInputView.cardNumber,
            maxInputLength = cardInputView.cardType.cardMaxLength,
            isValid = cardInputView.isCardNumberValid,
            isFiled = cardInputView.isCardNumberEdited,
            editText = cardInputView.cardNumberEditText,
            clearButton = cardInputView.clearCardNumberButton,
            errorImage = cardInputView.cardNumberErrorIcon,
            description = cardInputView.cardNumberDescription
        )
    }

}
