/*
 * Forwards a click to the round button's callback, passing the button itself rather than the
 * tapped view.
 */
package ru.telvolin.paysdkuikit

import android.view.View

class RoundButtonClickListener(private val roundButtonView: PaySdkRoundButton) : View.OnClickListener {

    override fun onClick(v: View?) {
        roundButtonView.onButtonClicked?.invoke(roundButtonView)
    }

}
