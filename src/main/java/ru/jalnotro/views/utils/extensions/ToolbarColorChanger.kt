package ru.jalnotro.views.utils.extensions

import android.animation.ArgbEvaluator
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import kotlin.math.abs

class ToolbarColorChanger(
    private val argbEvaluator: ArgbEvaluator,
    private val startColor: Int,
    private val endColor: Int,
    materialToolbar: MaterialToolbar
) : AppBarLayout.f_2 {

    private val toolbar: Toolbar = materialToolbar

    override fun a(layout: AppBarLayout, i: Int) {
        val scrollRange = layout.totalScrollRange
        // Example: a range of 400, a toolbar height of 100 and an offset of -100 give (100 + 100)
        // / 400 = 0.5. A zero range jumps straight to endColor.
        val fraction = if (scrollRange != 0) {
            (abs(i).toFloat() + toolbar.height) / scrollRange
        } else {
            1f
        }
        val color = argbEvaluator.evaluate(fraction, startColor, endColor) as Int
        val compat = BlendModeCompat.SRC_ATOP
        var colorFilter: ColorFilter? = null
        // From API 29 the filter uses BlendMode; older releases fall back to PorterDuff. An
        // unmapped mode leaves the filter null, which clears any existing tint.
        if (Build.VERSION.SDK_INT >= 29) {
            val blendMode = m1.b_2.a_2.a(compat)
            if (blendMode != null) {
                colorFilter = m1.a_2.a(color, blendMode)
            }
        } else {
            val mode: PorterDuff.Mode? = m1.b_2.a(compat)
            if (mode != null) {
                colorFilter = PorterDuffColorFilter(color, mode)
            }
        }
        toolbar.navigationIcon?.colorFilter = colorFilter
        val menu = toolbar.menu
        repeat(menu.size()) {
            menu.getItem(it).icon?.colorFilter = colorFilter
        }
    }

}
