/*
 * A round icon button with a label under it. Taps on the icon go through RoundButtonClickListener
 * to onButtonClicked, which receives this whole view rather than the icon.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitIconButton

class PaySdkRoundButton : ConstraintLayout {

    /**
     * Stays null until it is set, and taps are ignored while it is null.
     */
    var onButtonClicked: ((View) -> Unit)? = null

    val iconButton: PaySdkUiKitIconButton
    val textView: TextView
    val counterView: View


    constructor(context: Context) : super(context, null, 0)

    init {
        // Inflating into this view must happen before the lookups below, which assign the
        // read-only view fields.
        View.inflate(context, R.layout.pay_sdk_uikit_round_button, this)

        iconButton = findViewById(R.id.paySdkUIKitRoundButtonTop)
        textView = findViewById(R.id.paySdkUIKitTextViewBottom)
        counterView = findViewById(R.id.paySdkUiKitCounter)

        iconButton.setOnClickListener(RoundButtonClickListener(this@PaySdkRoundButton))
        // The label takes its own taps, so they do not reach the views behind the button.
        textView.setOnClickListener { }
    }

    /**
     * Takes a theme attribute id rather than a colour resource, and passes it on to the icon
     * button.
     */
    fun setButtonColor(@AttrRes colorRes: Int) {
        iconButton.setIconButtonColorId(colorRes)
    }

    fun setButtonDrawable(drawable: Drawable) {
        iconButton.drawable = drawable
    }

    fun setButtonText(buttonText: String) {
        textView.text = buttonText
    }

}
