/*
 * View helpers for card layouts. One flattens a ViewGroup and pads it with the fixed horizontal
 * card padding and the chosen vertical dimens. The other animates a view's scale.
 */
package app.ui.view

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.dimenPixels as c

/**
 * Top and bottom take dimension resource ids and default to the zero dimen, so leaving them out
 * gives no vertical padding.
 */
fun ViewGroup.applyCardPadding(
    paddingTopRes: Int = R.dimen.pay_sdk_uikit_zero_dimens,
    paddingBottomRes: Int = R.dimen.pay_sdk_uikit_zero_dimens,
) {
    // Clearing elevation removes any shadow before the padding is applied.
    elevation = 0F
    setPadding(
        c(R.dimen.pay_sdk_uikit_card_padding_horizontal, context),
        c(paddingTopRes, context),
        c(R.dimen.pay_sdk_uikit_card_padding_horizontal, context),
        c(paddingBottomRes, context),
    )
}

/**
 * Animates scaleX and scaleY together from their current values to the same target. A null
 * duration falls back to 200 ms.
 */
fun animateScale(view: View, scale: Float, duration: Long?) {
    ObjectAnimator.ofPropertyValuesHolder(
        view,
        PropertyValuesHolder.ofFloat(SCALE_X_PROP_NAME, scale),
        PropertyValuesHolder.ofFloat(SCALE_Y_PROP_NAME, scale),
    ).apply {
        this.duration = duration ?: DEFAULT_SCALE_ANIM_DURATION
        start()
    }
}


private const val DEFAULT_SCALE_ANIM_DURATION = 200L
private const val SCALE_X_PROP_NAME = "scaleX"
private const val SCALE_Y_PROP_NAME = "scaleY"
