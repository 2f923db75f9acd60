/*
 * Draws a text badge with padding taken from dimensions. While animating is true, each draw paints
 * a rounded rectangle with a four-color gradient under the text and scales the gradient to the
 * view's measured size. Otherwise only the normal background and text are drawn, e.g. a resource
 * set through setBackground.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import gradient.GradientStyle
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.dimenFloat
import ru.telvolin.paysdkuikit.ext.dimenPixels

class PaySdkUiKitBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs, 0) {

    private val cornerRadius: Float
    val bounds = RectF()
    /**
     * Read on each onDraw call.
     */
    var animating = false
    private val gradient: GradientStyle

    init {
        // Four colors, paired in order with the four stop positions below.
        val colors = intArrayOf(
            ContextCompat.getColor(
                context,
                R.color.mts_pay_sdk_uikit_premium_gradient_part_1
            ),
            ContextCompat.getColor(
                context,
                R.color.mts_pay_sdk_uikit_premium_gradient_part_2
            ),
            ContextCompat.getColor(
                context,
                R.color.mts_pay_sdk_uikit_premium_gradient_part_3
            ),
            ContextCompat.getColor(
                context,
                R.color.mts_pay_sdk_uikit_premium_gradient_part_4
            )
        )

        gradient = GradientStyle(
            0.0f,
            0.0f,
            1.5f,
            -1.0f,
            floatArrayOf(0.0f, 0.2499f, 0.442f, 1.0f),
            colors
        )

        cornerRadius = dimenFloat(R.dimen.pay_sdk_uikit_badge_corner_radius, context)
        val horizontalPadding =
            dimenPixels(R.dimen.pay_sdk_uikit_badge_horizontal_padding, context)
        val verticalPadding = dimenPixels(R.dimen.pay_sdk_uikit_badge_vertical_padding, context)

        setPadding(
            horizontalPadding,
            verticalPadding,
            horizontalPadding,
            verticalPadding
        )
    }

    override fun onDraw(canvas: Canvas) {
        if (animating) {
            // Recomputed from the measured size on each draw, so the shape follows size changes.
            bounds.set(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())

            val width = measuredWidth
            val height = measuredHeight
            // The gradient is laid out on a 100x100 box and scaled to the view size.
            val scaleX = (width + 0) / 100.0f
            val scaleY: Float = (height + 0) / 100.0f
            // For a 200x40 view: scaleX is 2.0 and scaleY is 0.4, and the gradient is scaled
            // around (50, 50), then shifted left by 20 pixels, a tenth of the width.
            val xOffset = -width * 0.1f

            gradient.apply {
                this.scaleX = scaleX
                this.scaleY = scaleY
                matrix.apply {
                    reset()
                    postScale(scaleX, scaleY, 50.0f, 50.0f)
                    postTranslate(xOffset, 0.0f)
                }
                this.gradient.setLocalMatrix(this.matrix)
            }

            // Drawn before super.onDraw, so the text lands on top of the gradient.
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, gradient.paint)
        }
        super.onDraw(canvas)
    }

    fun setBackground(drawableResId: Int) =
        this.setBackgroundResource(drawableResId)
}
