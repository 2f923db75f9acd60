/*
 * Handles focus changes on the CVC field. When focus leaves, it marks the CVC as edited, toggles
 * its visibility and reports whether it is valid. The CVC state is redrawn on every focus change.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class CardCvcFocusListener(private val cardInputView: PaySdkUIKitInputCardView): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {

        if(!hasFocus) {
            cardInputView.isCvcEdited = true
            cardInputView.toggleCVCVisibility()
            cardInputView.onInputChanged?.invoke(InputCardFormType.CVC, cardInputView.isCvcValid)
        }
        cardInputView.updateCVCState()
    }

}
