/*
 * Click listener that passes the bound screenshot's media metadata to the holder's
 * onScreenshotClick callback.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View

internal class ScreenshotClickListener(
    private val holder: ScreenshotViewHolder,
    private val screenshotItem: ScreenshotItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onScreenshotClick(screenshotItem.info)
    }
}
