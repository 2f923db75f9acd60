/*
 * View and screen measurement helpers used for tooltip placement: window bounds of a view, screen
 * size, navigation bar height and dp-to-pixel conversion.
 */
package ru.telvolin.paysdkuikit.granat.tooltip

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.RectF
import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View

import androidx.core.hardware.display.DisplayManagerCompat

/** Возвращает границы view в координатах окна */
internal fun View.getBoundsInWindow(): RectF {
    val viewPosition = intArrayOf(0, 0)
    // Fills the array with the view's top-left corner in window coordinates, and the view's own
    // width and height give the right and bottom edges.
    getLocationInWindow(viewPosition)
    val left = viewPosition[0].toFloat()
    val top = viewPosition[1].toFloat()
    val right = (left + this.width)
    val bottom = (top + this.height)
    return RectF(left, top, right, bottom)
}

/**
 * Возвращает размеры экрана в [px].
 */
internal fun Context.getScreenSize(): Size {
    // The orientation is read up front so the size can be swapped after the display is measured.
    val rotation = resources.configuration.orientation
    return DisplayManagerCompat.getInstance(this).getDisplay(Display.DEFAULT_DISPLAY)?.let { display ->
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API R on, the size comes from a display context's metrics; older versions read
            // the metrics from the display directly.
            createDisplayContext(display).let {
                Size(height = it.resources.displayMetrics.heightPixels, width = it.resources.displayMetrics.widthPixels)
            }
        } else {
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            Size(width = outMetrics.widthPixels, height = outMetrics.heightPixels)
        }
    }?.let {
        // Outside portrait, width and height are swapped, so landscape metrics of 2400×1080 give
        // Size(width=1080, height=2400). When there is no default display, the result is 0×0.
        if (rotation == Configuration.ORIENTATION_PORTRAIT) it else Size(it.height, it.width)
    } ?: Size(width = 0, height = 0)
}

internal fun Context.getNavigationBarHeight(): Int {
    val resName = "navigation_bar_height"
    // Looks up the platform dimension by name, and an id of 0 means it was not found, giving a
    // height of 0.
    val resId = resources.getIdentifier(resName, "dimen", "android")
    return if (resId > 0) resources.getDimensionPixelSize(resId) else 0
}

// Перевод в px
internal fun dpToPx(dp: Int): Int {
    // Adds 0.5 before truncating in order to round; at density 2.75, 10 dp gives 27.5 + 0.5 = 28
    // px.
    return (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
