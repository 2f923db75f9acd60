/*
 * Tints the toolbar's navigation and menu icons as an AppBarLayout scrolls. The colour is blended
 * between a start colour and an end colour, moving further toward the end colour as the offset
 * grows.
 */
package ru.jalnotro.views.utils.extensions

import android.animation.ArgbEvaluator
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlin.math.abs

class ToolbarColorChanger(
    private val argbEvaluator: ArgbEvaluator,
    private val startColor: Int,
    private val endColor: Int,
    materialToolbar: MaterialToolbar
) : AppBarLayout.OnOffsetChangedListener {

    private val toolbar: Toolbar = materialToolbar

    override fun onOffsetChanged(layout: AppBarLayout, i: Int) {
        val scrollRange = layout.totalScrollRange
        // The fraction is (|offset| + toolbar height) / scroll range, capped at 1. With a range of
        // 400 and a height of 100, offset 0 gives 0.25, offset -100 gives 0.5, and offset -300 or
        // beyond gives 1. A zero range skips the division and uses endColor.
        val fraction = if (scrollRange != 0) {
            ((abs(i).toFloat() + toolbar.height) / scrollRange).coerceAtMost(1f)
        } else {
            1f
        }
        val color = argbEvaluator.evaluate(fraction, startColor, endColor) as Int
        val colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        toolbar.navigationIcon?.colorFilter = colorFilter
        val menu = toolbar.menu
        repeat(menu.size()) {
            menu.getItem(it).icon?.colorFilter = colorFilter
        }
    }

}
