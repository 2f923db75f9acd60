/*
 * Vertical LinearLayout that inflates the divider layout and sets its background to the lower
 * background colour, read from resources through ContextCompat.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import ru.jalnotro.R

class PaySdkUiKitDivider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAG
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.pay_sdk_uikit_divider, this)
        orientation = VERTICAL
        setBackgroundColor(ContextCompat.getColor(context, R.color.mts_pay_sdk_uikit_background_lower))
    }

    private companion object {

        const val DEFAULT_FLAG = 0
    }
}
