/*
 * Updates the expiry date field when it gains or loses focus. Leaving the field marks the date as
 * edited and reports whether it is valid. In both cases the shared applyFieldState then redraws
 * the field.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class CardDateFocusListener(private val cardInputView: PaySdkUIKitInputCardView): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(!hasFocus) {
            // This is set before applyFieldState runs, so the first time focus leaves, the field
            // is already drawn in its edited state.
            cardInputView.isExpireDateEdited = true
            cardInputView.onInputChanged?.invoke(InputCardFormType.DATE, cardInputView.isExpireDateValid)
        }
        PaySdkUIKitInputCardView.applyFieldState(
            field = cardInputView.expireDate,
            maxInputLength = 5,
            isValid = cardInputView.isExpireDateValid,
            isFiled = cardInputView.isExpireDateEdited,
            editText = cardInputView.expireDateEditText,
            clearButton = cardInputView.expireDateClearButton,
            errorImage = cardInputView.expireDateErrorIcon,
            description = cardInputView.expireDateDescription
        )
    }

}
