/*
 * Builds a banner with a title, a subtitle, close and action buttons and a right-hand image, and
 * paints its own rounded background beneath the children. Setters fill the inflated views and keep
 * hasButton current, and updateMinHeight maps hasButton and hasImage to one of three minimum
 * heights. Button clicks call the nullable public callbacks as they stand at click time.
 */
package ru.telvolin.paysdkuikit.banner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.setDebouncedClickListener
import gradient.GradientStyle
import ui.image.DrawableImageTarget
import ru.jalnotro.R

import ru.telvolin.paysdkuikit.ext.dimenFloat
import ru.telvolin.paysdkuikit.ext.dimenPixels
import ru.telvolin.paysdkuikit.ext.setVisible
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitButton
import ru.telvolin.paysdkuikit.granat.button.PaySdkUiKitIconButton
import shake.ShakeAnimator

class PaySdkUiKitBannerAD @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Read at click time, so it can be assigned or replaced after the view is built; while it is
     * null, a click does nothing.
     */
    var onButtonCloseClick: (() -> Unit)? = null
    var onButtonActionClick: (() -> Unit)? = null

    private val cornerRadius: Float = dimenFloat(R.dimen.pay_sdk_uikit_banner_ad_corner_radius, context)
    /**
     * Drawn over the background only while gradientEnabled is true; its matrix is rebuilt on every
     * draw.
     */
    val gradientOverlay = GradientStyle(0f, 0f, 1f, 1f, null, intArrayOf(Color.WHITE, Color.WHITE))
    private var bounds: RectF = RectF()
    private val backgroundPaint: Paint = Paint().apply {
        color = Color.TRANSPARENT
    }
    var gradientEnabled = false
    
    private val titleView: TextView
    private val subtitleView: TextView
    private val closeButton: PaySdkUiKitIconButton
    private val actionButton: PaySdkUiKitButton
    val rightImageView: ImageView

    val imageBinder: DrawableImageTarget

    private var hasButton = false
    /**
     * Changing this alone leaves minHeight as it is; call updateMinHeight afterwards for it to
     * take effect.
     */
    var hasImage = false

    /**
     * Glide target that puts the loaded drawable into this view's background, or the placeholder,
     * which may be null, when the load is cleared.
     */
    val imageBgGlideTarget = DrawableTarget({ background = it }, { background = it })

    init {
        View.inflate(context, R.layout.pay_sdk_uikit_banner_ad, this)

        titleView = findViewById(R.id.paySdkUiKitBannerAdTextViewTitle)
        subtitleView = findViewById(R.id.paySdkUiKitBannerAdTextViewSubtitle)
        closeButton = findViewById(R.id.paySdkUiKitBannerAdButtonClose)
        actionButton = findViewById(R.id.paySdkUiKitBannerAdButtonAction)
        rightImageView = findViewById(R.id.paySdkUiKitBannerAdImageViewRightImage)

        imageBinder = DrawableImageTarget(rightImageView)

        ShakeAnimator(this, dimenFloat(R.dimen.pay_sdk_uikit_banned_ad_shake_offset, context))

        setPadding(
            dimenPixels(R.dimen.pay_sdk_uikit_banner_ad_horizontal_padding, context),
            dimenPixels(R.dimen.pay_sdk_uikit_banner_ad_vertical_padding, context),
            dimenPixels(R.dimen.pay_sdk_uikit_banner_ad_horizontal_padding, context),
            dimenPixels(R.dimen.pay_sdk_uikit_banner_ad_vertical_padding, context)
        )
        maxHeight = dimenPixels(R.dimen.pay_sdk_uikit_banner_ad_max_height, context)

        // The close button goes through CloseClickListener and the action button through a lambda;
        // both invoke whichever callback is set when the click happens.
        setDebouncedClickListener(CloseClickListener(this), closeButton)
        setDebouncedClickListener({ onButtonActionClick?.invoke() }, actionButton)
    }

    // Draws the rounded background first, then the optional gradient overlay scaled to the view size.
    override fun dispatchDraw(canvas: Canvas) {
        // Rebuilt each frame from the measured size, so a resize is picked up.
        bounds = RectF(START_BACKGROUND.toFloat(), START_BACKGROUND.toFloat(), measuredWidth.toFloat(), measuredHeight.toFloat())
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint)
        if (gradientEnabled) {
            // The scale is the size divided by 100, so a measured width of 300 px gives a scaleX
            // of 3.0.
            gradientOverlay.scaleX = calculateScaleSize(END_BACKGROUND, measuredWidth)
            gradientOverlay.scaleY = calculateScaleSize(END_BACKGROUND, measuredHeight)
            val matrix = gradientOverlay.matrix
            // Reset first so the scale and translation from the previous frame do not compound.
            matrix.reset()
            matrix.postScale(gradientOverlay.scaleX, gradientOverlay.scaleY, DEFAULT_SCALE_X, DEFAULT_SCALE_Y)
            matrix.postTranslate(DEFAULT_TRANSLATE_X, DEFAULT_TRANSLATE_Y)
            gradientOverlay.gradient.setLocalMatrix(matrix)
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, gradientOverlay.paint)
        }
        // Children are drawn last, on top of the background and gradient.
        super.dispatchDraw(canvas)
    }

    fun updateMinHeight() {
        // The button case wins over the image: with both set, the large height is used; an image
        // alone gives the small image height; neither gives the small default.
        val minHeightId = when {
            hasButton -> R.dimen.pay_sdk_uikit_banner_ad_large_min_height
            hasImage && !hasButton -> R.dimen.pay_sdk_uikit_banner_ad_small_image_min_height
            else -> R.dimen.pay_sdk_uikit_banner_ad_small_default_min_height
        }
        minHeight = dimenPixels(minHeightId, context)
    }

    fun setBackgroundColor(colorString: String) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an unknown color name.
        backgroundPaint.color = Color.parseColor(colorString)
    }

    fun setButtonCloseVisibility(isVisible: Boolean) {
        closeButton.setVisible(isVisible)
    }

    fun setButtonText(text: String?) {
        // Null or empty text hides the button; null leaves the previous label in place, while
        // empty replaces it with an empty label.
        hasButton = !text.isNullOrEmpty()
        updateMinHeight()
        actionButton.setVisible(hasButton)
        text?.let { actionButton.text = it }
    }

    fun setSubtitle(subtitle: String?) {
        subtitleView.setVisible(!subtitle.isNullOrEmpty())
        subtitle?.let { subtitleView.text = it }
    }

    fun setSubtitleColor(colorString: String) {
        subtitleView.setTextColor(Color.parseColor(colorString))
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(colorString: String) {
        titleView.setTextColor(Color.parseColor(colorString))
    }

    private fun calculateScaleSize(size: Int, currentSize: Int): Float {
        // END_BACKGROUND is 0, so this returns currentSize / 100; for 250 px it returns 2.5.
        return (currentSize + size) / PERCENT_MAX.toFloat()
    }

    companion object {
        const val DEFAULT_INDEX = 0
        private const val PERCENT_MAX: Int = 100
        private const val START_BACKGROUND: Int = 0
        private const val END_BACKGROUND: Int = 0
        private const val DEFAULT_SCALE_X = 0f
        private const val DEFAULT_SCALE_Y = 0f
        private const val DEFAULT_TRANSLATE_X = 0f
        private const val DEFAULT_TRANSLATE_Y = 0f
    }

}
