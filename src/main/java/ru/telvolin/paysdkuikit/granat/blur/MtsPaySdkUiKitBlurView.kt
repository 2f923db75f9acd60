/*
 * A FrameLayout that hands its drawing to a replaceable blur delegate and ties the delegate's
 * automatic updates to window attachment. Until blurDelegate is assigned, a no-op implementation
 * is used. draw asks the delegate first and runs the normal FrameLayout drawing only when the
 * delegate returns true. Attaching to a hardware-accelerated window turns auto-update on, and
 * detaching always turns it off. Size changes are forwarded to the delegate. The overlay colour is
 * read from XML attributes when the view is constructed.
 */
package ru.telvolin.paysdkuikit.granat.blur

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.blur.BlurViewFacade
import app.ui.blur.NoOpBlurView
import androidx.core.content.ContextCompat
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.StyleableAttrs

open class MtsPaySdkUiKitBlurView : FrameLayout {

    /**
     * This stays 0 until a constructor calls initAttributes, which then always assigns either the
     * XML value or the default colour.
     */
    var overlayColor: Int = 0

    /**
     * draw and the lifecycle callbacks use this field, so a real delegate should be assigned
     * before the view is attached and drawn.
     */
    var blurDelegate: BlurViewFacade = NoOpBlurView()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initAttributes(attrs, defStyleAttr)
    }

    /**
     * Инициализация свойств
     *
     * @param attrs         атрибуты
     * @param defStyleAttr  стиль
     */
    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // A defStyleRes of 0 means only the theme default supplied through defStyleAttr is
        // applied.
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.blurViewAttrIds, defStyleAttr, 0)
        // Reads the attribute at index 0 of blurViewAttrIds and falls back to the control blur
        // colour when it is unset.
        overlayColor = typedArray.getColor(R.styleable.MtsPaySdkUiKitBlurView_mtsPaySdkUiKitBlurOverlayColor, ContextCompat.getColor(context, R.color.mts_pay_sdk_uikit_control_blur))
        // The TypedArray must be recycled only after the last read from it.
        typedArray.recycle()
    }

    final override fun draw(canvas: Canvas) {
        // The delegate's result decides whether the background and children are drawn at all.
        if (blurDelegate.draw(canvas)) {
            super.draw(canvas)
        }
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isHardwareAccelerated) {
            blurDelegate.setBlurAutoUpdate(true)
        }
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Auto-update is turned off on every detach, even when it was never turned on because the
        // window was not hardware-accelerated.
        blurDelegate.setBlurAutoUpdate(false)
    }

    final override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        blurDelegate.onSizeChanged()
    }
}
