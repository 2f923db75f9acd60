/*
 * A SwitchCompat that applies the kit's own track and thumb drawables, a transparent background, a
 * minimum width taken from a dimension resource and a text style. All of these are set once, at
 * construction.
 */
package ru.telvolin.paysdkuikit.granat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.dimenToPx

internal class MtsPaySdkUiKitSwitch(context: Context, attrs: AttributeSet?) :
    SwitchCompat(context, attrs) {

    init {
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))

        trackDrawable = ContextCompat.getDrawable(context, R.drawable.mts_pay_sdk_uikit_switch_track)
        thumbDrawable = ContextCompat.getDrawable(context, R.drawable.mts_pay_sdk_uikit_switch_thumb)
        setEnforceSwitchWidth(false)
        // The dimension resource is converted to pixels because switchMinWidth is measured in
        // pixels.
        switchMinWidth = dimenToPx(R.dimen.mts_pay_sdk_uikit_switch_width, context)

        setTextAppearance(R.style.MTSPay_SdkUiKit_Typography2_P3_RegularCompact)
    }
}
