/*
 * Styles SwitchCompat once at construction with a transparent background, selector-based track and
 * thumb drawables, a minimum width from a dimension resource and a fixed text appearance.
 */
package ru.telvolin.design

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import ru.jalnotro.R

open class Switch @JvmOverloads constructor(
    context: Context, attr: AttributeSet?
) : SwitchCompat(context, attr) {

    init {
        setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent))
        trackDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mts_switch_track_selector)
        thumbDrawable = ContextCompat.getDrawable(getContext(), R.drawable.mts_switch_thumb_selector)
        // The dimension is truncated toward zero, so 51.7 px becomes 51.
        switchMinWidth = resources.getDimension(R.dimen.mts_switch_width).toInt()
        setEnforceSwitchWidth(false)
        setTextAppearance(R.style.MTS_Typography2_P3_RegularCompact)
    }
}
