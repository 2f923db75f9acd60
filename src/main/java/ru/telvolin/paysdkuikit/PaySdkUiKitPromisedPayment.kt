/*
 * Card view that inflates its layout and applies card padding. Clicks on its open button go
 * through PromisedPaymentClickListener to onButtonOpenClick.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.view.applyCardPadding
import app.view.setDebouncedClickListener
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton

@Suppress("MemberVisibilityCanBePrivate")
class PaySdkUiKitPromisedPayment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read only when a click arrives, so it can be set or swapped after construction.
     */
    var onButtonOpenClick: (() -> Unit)? = null

    init {
        inflate(context, R.layout.pay_sdk_uikit_promised_payment, this)
        val textViewTitle = findViewById<TextView>(R.id.paySdkUiKitPromisedPaymentTextViewTitle)
        val buttonOpen = findViewById<PaySdkUiKitButton>(R.id.paySdkUiKitPromisedPaymentButtonOpen)
        applyCardPadding()
        setDebouncedClickListener(PromisedPaymentClickListener(this), buttonOpen)
    }

    private companion object {

        const val DEFAULT_FLAG = 0
    }
}
