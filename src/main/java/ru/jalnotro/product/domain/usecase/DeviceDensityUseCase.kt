/*
 * Reads the default display's density in dpi and rounds it up to the nearest entry in a fixed
 * table of standard densities.
 */
package ru.jalnotro.product.domain.usecase

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

class DeviceDensityUseCase(private val context: Context) {

    fun getDeviceDensity(): Int {
        val standardDensities = intArrayOf(120, 160, 213, 240, 320, 480, 640)
        val metrics = DisplayMetrics()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.defaultDisplay.getMetrics(metrics)

        // For example, 400 dpi maps to 480, and 700 dpi is above every entry, so it maps to 640.
        val currentDensity = metrics.densityDpi
        // Smallest standard density not below the current one, capped at the largest
        return standardDensities.firstOrNull { currentDensity <= it } ?: standardDensities.last()
    }
}
