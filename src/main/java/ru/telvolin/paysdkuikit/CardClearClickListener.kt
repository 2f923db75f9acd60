/*
 * Clears only the expiry date field of the card input view on click.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class CardClearClickListener(private val cardInputView: PaySdkUIKitInputCardView): View.OnClickListener{
    override fun onClick(v: View?) {
        cardInputView.expireDateEditText.setText("")
    }

}
