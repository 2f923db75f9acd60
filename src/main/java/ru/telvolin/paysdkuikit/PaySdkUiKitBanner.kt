/*
 * Compound banner view that inflates its own layout, keeps the title, body and action button found
 * in it, and exposes their texts as properties. A click on the button goes through
 * BannerClickListener to onActionButtonClick, which callers assign and may replace at any time.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.setDebouncedClickListener
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.hide
import ru.telvolin.paysdkuikit.ext.show
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton

@Suppress("MemberVisibilityCanBePrivate")
class PaySdkUiKitBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val titleView: TextView
    private val bodyView: TextView
    private val actionButton: PaySdkUiKitButton

    var onActionButtonClick: (() -> Unit)? = null

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    var body: String
        get() = bodyView.text.toString()
        set(value) {
            bodyView.text = value
        }

    /**
     * Setting null hides the button but keeps its old text, so the getter can still return that
     * text. Any string sets the text and shows the button.
     */
    var buttonText: String?
        get() = actionButton.text
        set(value) {
            if (value == null) {
                actionButton.hide()
            } else {
                actionButton.text = value
                actionButton.show()
            }
        }

    init {
        // Inflation has to come before the findViewById calls, because the three views only exist
        // once the layout is attached to this view.
        inflate(context, R.layout.pay_sdk_uikit_banner, this)
        titleView = findViewById<TextView>(R.id.paySdkUiKitBannerTextViewTitle)
        bodyView = findViewById<TextView>(R.id.paySdkUiKitBannerTextViewBody)
        actionButton = findViewById<PaySdkUiKitButton>(R.id.paySdkUiKitBannerButtonAction)
        setDebouncedClickListener(BannerClickListener(this), actionButton)
    }

    private companion object {

        /**
         * Zero as defStyleAttr means no default style attribute is applied.
         */
        const val DEFAULT_FLAG = 0
    }
}
