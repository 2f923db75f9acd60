package ru.telvolin.paysdkuikit.utils

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DimenRes

/**
 * Outlines the whole view as a rectangle whose corners have the radius of [radiusRes].
 */
class RoundedOutlineProvider(@DimenRes private val radiusRes: Int) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.resources.getDimension(radiusRes))
    }
}
