/*
 * A full-screen error view that inflates its layout and exposes the image, title, description and
 * both buttons as public fields, so callers fill in the content directly. Each button's clicks are
 * routed through setDebouncedClickListener to that button's own nullable callback.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.setDebouncedClickListener
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton

class PaySdkUIKitErrorView @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    var onButtonTopClicked: (() -> Unit)? = null
    var onButtonBottomClicked: (() -> Unit)? = null

    val errorImageView: ImageView
    val titleTextView: TextView
    val descriptionTextView: TextView
    val topButton: PaySdkUiKitButton
    val bottomButton: PaySdkUiKitButton

    init {
        inflate(context, R.layout.pay_sdk_uikit_full_screen_error_view, this)
        errorImageView = findViewById(R.id.paySdkUIKitErrorImageView)
        titleTextView = findViewById(R.id.paySdkUIKitTextViewMessageTitle)
        descriptionTextView = findViewById(R.id.paySdkUIKitTextViewMessageDescription)
        topButton = findViewById(R.id.paySdkUIKitButtonTop)
        bottomButton = findViewById(R.id.paySdkUIKitButtonBottom)

        // The callbacks are read at click time, so they can be assigned after construction, and a
        // null one makes that button's click do nothing.
        setDebouncedClickListener({ onButtonTopClicked?.invoke() }, topButton)
        setDebouncedClickListener({ onButtonBottomClicked?.invoke() }, bottomButton)
    }
}
