/*
 * A LinearLayout that paints a rounded-rectangle gradient behind its children. The gradient style
 * is built once from four resource colors and four stops. On each draw pass, dispatchDraw rebuilds
 * the shader's local matrix from the current measured size, fills the bounds, and then lets the
 * superclass draw the children.
 */
package ru.telvolin.paysdkuikit.premium

import android.content.Context
import android.graphics.Canvas
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.ContextResources
import gradient.GradientStyle

internal class PaySdkUiKitPremiumBadgeContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val gradient =
        // The premium badge's stops, as PaySdkUiKitBadge lays them out.
        GradientStyle(0.0f, 0.0f, 1.5f, -1.0f, floatArrayOf(0.0f, 0.2499f, 0.442f, 1.0f), intArrayOf(
            ContextResources.color(context, R.color.pay_sdk_uikit_premium_gradient_part_1),
            ContextResources.color(context, R.color.pay_sdk_uikit_premium_gradient_part_2),
            ContextResources.color(context, R.color.pay_sdk_uikit_premium_gradient_part_3),
            ContextResources.color(context, R.color.pay_sdk_uikit_premium_gradient_part_4)
        ))
    private val cornerRadius = ContextResources.dimension(context, R.dimen.pay_sdk_uikit_badge_corner_radius)
    private var bounds: RectF = RectF()

    override fun dispatchDraw(canvas: Canvas) {
        bounds = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
        val offsetX = -measuredWidth * 0.1f
        // градиент задан в квадрате 100x100: растягиваем его на размер view и сдвигаем влево на десятую часть ширины
        gradient.scaleX = measuredWidth / 100f
        gradient.scaleY = measuredHeight / 100f
        val matrix = gradient.matrix
        // The shared matrix is reset on every pass, so scales and shifts from earlier draws do not
        // stack up.
        matrix.reset()
        // Scaling about the square's centre (50, 50) keeps the gradient centred. For example, a
        // 300x60 view gives scales of 3 and 0.6, followed by a shift of -30 px.
        matrix.postScale(gradient.scaleX, gradient.scaleY, 50f, 50f)
        matrix.postTranslate(offsetX, 0f)
        gradient.gradient.setLocalMatrix(matrix)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, gradient.paint)
        // Children are drawn after the background, so they appear on top of it.
        super.dispatchDraw(canvas)
    }
}
