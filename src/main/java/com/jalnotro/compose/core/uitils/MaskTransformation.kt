/*
 * Draws the mask drawable into a square bitmap, then paints the source over it with SRC_IN so the
 * mask's alpha shapes the result. cacheKey and equals depend only on the class and mask id, so
 * Coil treats every instance alike.
 */
package com.jalnotro.compose.core.uitils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat
import coil.size.Size
import coil.transform.Transformation

import ru.jalnotro.R

/** Crops the bitmap to a square and keeps only the pixels covered by the app icon mask. */
class MaskTransformation(
    context: Context,
) : Transformation {
    companion object {
        private val maskPaint =
            Paint().apply {
                this.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            }
    }

    private val maskId: Int = R.drawable.ic_appicon_mask
    private val maskDrawable: Drawable? = ContextCompat.getDrawable(context, maskId)

    override val cacheKey: String = MaskTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val width = input.width
        val height = input.height
        // The side is the shorter edge: a 300x200 input gives 200x200. The source is drawn
        // unscaled at the origin, so its rightmost 100 columns are cut off.
        val size = minOf(width, height)
        val output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        output.setHasAlpha(true)
        output.density = input.density

        val canvas = Canvas(output)

        // With no mask drawable the canvas stays transparent, so SRC_IN leaves the output empty.
        maskDrawable?.setBounds(0, 0, size, size)
        maskDrawable?.draw(canvas)
        canvas.drawBitmap(input, 0f, 0f, maskPaint)
        return output
    }

    override fun toString(): String = "MaskTransformationCoil(maskId=$maskId)"

    override fun equals(other: Any?): Boolean = other is MaskTransformation && other.maskId == maskId

    override fun hashCode(): Int =
        javaClass.hashCode()
}
