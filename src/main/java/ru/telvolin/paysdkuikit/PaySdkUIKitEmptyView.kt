/*
 * A placeholder view with a title and one button taken from its inflated layout; the setters write
 * text straight to those views.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.setDebouncedClickListener
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton

class PaySdkUIKitEmptyView @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs, DEFAULT_STYLE) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    var onButtonEmptyViewClicked: (() -> Unit)? = null

    private val titleTextView: TextView
    private val button: PaySdkUiKitButton

    init {
        inflate(context, R.layout.pay_sdk_uikit_empty_view, this)
        titleTextView = findViewById(R.id.paySdkUIKitTextViewMessageTitle)
        button = findViewById(R.id.paySdkUIKitButtonEmptyView)
        // The callback is read at click time, so it may be assigned after construction, and while
        // it is null a click does nothing.
        setDebouncedClickListener({
            onButtonEmptyViewClicked?.invoke()
        }, button)
    }

    fun setText(title: String) {
        titleTextView.text = title
    }

    fun setButtonText(text: String) {
        button.text = text
    }
}
