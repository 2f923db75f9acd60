/*
 * A text row whose links report taps through onButtonClicked, passing this view. Its text can be
 * set from a resource, a String or a Spanned, and one icon can be placed to the left or right of
 * it.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.content.res.AppCompatResources
import app.ui.view.LinkClickMovementMethod
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.setVisitedLinkColor

class PaySdkUIKitMessageView : ConstraintLayout {

    /**
     * While this is null, link taps do nothing.
     */
    var onButtonClicked: ((View) -> Unit)? = null

    val messageText: TextView

    constructor(context: Context) : super(context, null, 0)

    init {
        View.inflate(
            context,
            R.layout.pay_sdk_uikit_message_view,
            this
        )

        messageText = findViewById(R.id.paySdkUIKitMessageViewText)

        messageText.apply {
            // The lambda reads onButtonClicked at tap time, so the callback can be set after
            // construction.
            movementMethod = LinkClickMovementMethod { onButtonClicked?.invoke(this@PaySdkUIKitMessageView) }
        }
    }

    fun setButtonText(@StringRes text: Int) {
        messageText.setText(text)
    }

    /**
     * This sets all four compound drawables at once, so placing a left icon removes any right one;
     * setDrawableRight does the reverse.
     */
    fun setDrawableLeft(@DrawableRes img: Int){
        val drawable = AppCompatResources.getDrawable(messageText.context, img)
        messageText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    fun setDrawableRight(@DrawableRes img: Int){
        val drawable = AppCompatResources.getDrawable(messageText.context, img)
        messageText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
    }

    fun setButtonText(text: Spanned) {
        messageText.text = text
        // Only the Spanned overload recolours its links; the String and resource overloads do not.
        messageText.setVisitedLinkColor(R.color.mts_pay_sdk_uikit_text_visited_link)
    }

    fun setButtonText(text: String) {
        messageText.text = text
    }
}
