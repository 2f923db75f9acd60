package app.ui.blur

import android.graphics.Bitmap
import android.graphics.Canvas

/**
 * What a blur owner may switch: both setters return the controller, so calls chain.
 */
interface BlurController {
    fun setBlurAutoUpdate(enabled: Boolean): BlurController

    fun setBlurEnabled(enabled: Boolean): BlurController

    fun destroy()
}

/**
 * The view's side of a blur: MtsPaySdkUiKitBlurView hands it size changes and draws through it.
 */
interface BlurViewFacade : BlurController {
    fun onSizeChanged()

    /** Returns false when the view must not draw itself (the blur's own capture pass). */
    fun draw(canvas: Canvas): Boolean
}

/**
 * A blur implementation: blurs a small bitmap and draws it back.
 */
internal interface BlurAlgorithm {
    fun prepare()

    fun bitmapConfig(): Bitmap.Config

    fun reset()

    fun blur(bitmap: Bitmap, radius: Float): Bitmap

    fun draw(canvas: Canvas, bitmap: Bitmap)

    fun destroy()
}
