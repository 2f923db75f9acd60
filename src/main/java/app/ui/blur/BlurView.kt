/*
 * Paints a blurred copy of whatever lies behind a view. updateBlurSize builds a small bitmap and
 * its BlurCanvas, blurContent draws the root layout's region under the view into that bitmap and
 * blurs it, and draw scales the result back up and adds the overlay tint. A pre-draw listener
 * reruns blurContent before each frame, and isEnabled and isReady gate both the capture and the
 * painting.
 */
package app.ui.blur

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import kotlin.math.ceil

internal class BlurView(
    private val blurView: View,
    private val rootView: ViewGroup,
    private val overlayColor: Int,
    blurAlgorithm: RenderScriptBlur,
) : BlurViewFacade {
    private val blurAlgorithm: BlurAlgorithm = blurAlgorithm
    /**
     * Both lateinit fields exist only after updateBlurSize has seen a non-zero size, and isReady
     * guards every read of them.
     */
    private lateinit var internalCanvas: BlurCanvas
    private lateinit var internalBitmap: Bitmap
    private var isReady = false

    var background: Drawable? = null
    var blurRadius = 16f

    private val rootLocation = IntArray(2)
    private val blurViewLocation = IntArray(2)

    private var isEnabled = true

    private val preDrawListener = BlurPreDrawListener(this)

    init {
        updateBlurSize(
            width = blurView.measuredWidth,
            height = blurView.measuredHeight,
        )
    }

    /**
     * Removes the listener first, so that enabling it more than once never registers it twice.
     */
    override fun setBlurAutoUpdate(enabled: Boolean): BlurController {
        rootView.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        if (enabled) {
            rootView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        }
        return this
    }

    override fun onSizeChanged() {
        updateBlurSize(
            width = blurView.measuredWidth,
            height = blurView.measuredHeight,
        )
    }

    override fun draw(canvas: Canvas): Boolean {
        if (!isEnabled || !isReady) return true

        // blurContent's rootView.draw also draws this view into the BlurCanvas, so returning false
        // here keeps the old blurred bitmap out of the new capture.
        if (canvas is BlurCanvas) {
            return false
        }

        // Scales the small bitmap up to the view: for a 600x300 view with a 128x64 bitmap, both
        // factors are 4.6875.
        val blurredScale = blurView.height.toFloat() / internalBitmap.height
        val blurredScaleWidth = blurView.width.toFloat() / internalBitmap.width

        canvas.run {
            save()
            scale(blurredScaleWidth, blurredScale)
            blurAlgorithm.draw(this, internalBitmap)
            restore()

            if (overlayColor != Color.TRANSPARENT) {
                drawColor(overlayColor)
            }
        }

        return true
    }

    override fun setBlurEnabled(enabled: Boolean): BlurController {
        isEnabled = enabled
        setBlurAutoUpdate(enabled)
        blurView.invalidate()
        return this
    }

    override fun destroy() {
        setBlurAutoUpdate(false)
        blurAlgorithm.destroy()
        isReady = false
    }

    private fun updateBlurSize(width: Int, height: Int) {
        setBlurAutoUpdate(true)

        blurAlgorithm.prepare()

        val scaleFactor = BLUR_SCALE_FACTOR

        val view: View = blurView
        val measuredHeight = height.toFloat()
        val measuredWidth = width.toFloat()
        // True only when both sizes are positive, since ceil of a positive size divided by 6 is at
        // least 1.
        val isActivelyReserveSpaceThisFrame =
            ceil(measuredHeight / scaleFactor).toInt() != 0 &&
                ceil(width / scaleFactor).toInt() != 0
        if (isActivelyReserveSpaceThisFrame) {
            view.setWillNotDraw(false)
            var scaledWidthPx = ceil(measuredWidth / scaleFactor).toInt()
            // Round the scaled width up to a multiple of 64
            val rwAdjusted = scaledWidthPx % 64
            if (rwAdjusted != 0) {
                scaledWidthPx += 64 - rwAdjusted
            }

            // Height uses the same ratio, so the aspect ratio holds: 600/128 = 4.6875, and
            // 300/4.6875 gives 64.
            val scalingAdjuster = measuredWidth / scaledWidthPx
            val scaledHeightPx = ceil(measuredHeight / scalingAdjuster).toInt()

            internalBitmap = Bitmap.createBitmap(
                scaledWidthPx,
                scaledHeightPx,
                blurAlgorithm.bitmapConfig()
            )
            internalCanvas = BlurCanvas(internalBitmap)
            isReady = true
            blurContent()
        } else {
            view.setWillNotDraw(true)
        }
    }

    fun blurContent() {
        if (!isEnabled || !isReady) return

        // Each capture starts from the window background, or from transparent when no background
        // is set.
        background?.draw(internalCanvas)
            ?: run { internalBitmap.eraseColor(Color.TRANSPARENT) }

        internalCanvas.run {
            save()

            rootView.getLocationOnScreen(rootLocation)
            blurView.getLocationOnScreen(blurViewLocation)

            val left = blurViewLocation[0] - rootLocation[0]
            val top = blurViewLocation[1] - rootLocation[1]

            val scaleY = blurView.height.toFloat() / internalBitmap.height
            val scaleX = blurView.width.toFloat() / internalBitmap.width

            // Translating and then scaling maps the root point at (left, top) to the bitmap
            // origin: with left 60 and scale 4.6875, 60/4.6875 − 12.8 = 0.
            val rx = -left / scaleX
            val ry = -top / scaleY

            translate(rx, ry)
            scale(1f / scaleX, 1f / scaleY)
            rootView.draw(internalCanvas)

            restore()
        }

        // The returned bitmap replaces the captured one and is what draw paints next.
        internalBitmap = blurAlgorithm.blur(internalBitmap, blurRadius)

        blurAlgorithm.reset()
    }
}

/**
 * Divisor for the capture size, so the bitmap is about one sixth of the view's width before it is
 * rounded to 64.
 */
private const val BLUR_SCALE_FACTOR = 6f
