/*
 * Draws a fixed overlay bitmap over the source image, stretched to the source's size, into a
 * pooled ARGB_8888 bitmap. If the overlay drawable is not a BitmapDrawable, the source bitmap is
 * returned as it is, and BitmapTransformation then keeps the original resource. The overlay id
 * feeds the cache key, equals and hashCode.
 */
package app.image.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable

import androidx.annotation.DrawableRes

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import androidx.core.content.ContextCompat

import java.security.MessageDigest

import ru.jalnotro.R

class OverlayTransformation : BitmapTransformation() {

    /**
     * Only a bitmap-backed drawable with this id gets drawn.
     */
    @DrawableRes val overlayId: Int = R.drawable.img_feed_app_overlay

    /**
     * The key includes the overlay id, so a different overlay gets its own cached results.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val id = "jp.wasabeef.glide.transformations.OverlayTransformation.1$overlayId"
        messageDigest.update(id.toByteArray(Charsets.UTF_8))
    }

    override fun transformBitmap(context: Context, pool: BitmapPool, toTransform: Bitmap): Bitmap {
        val result = pool[toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888]
        val overlay = (ContextCompat.getDrawable(context, overlayId) as? BitmapDrawable)?.bitmap
            ?: return toTransform

        // The source is drawn first, at the origin and at its own size, so the overlay lands on
        // top of it.
        val canvas = Canvas(result)
        canvas.drawBitmap(toTransform, 0f, 0f, overlayPaint)
        // The whole overlay is scaled into the source's bounds; for example, a 100x100 overlay
        // over a 400x300 image is stretched to 400x300.
        canvas.drawBitmap(
            overlay,
            Rect(0, 0, overlay.width, overlay.height),
            RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()),
            overlayPaint
        )

        return result
    }

    /**
     * Instances with the same overlay id are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is OverlayTransformation && other.overlayId == overlayId
    }

    override fun hashCode(): Int {
        // The hash depends only on overlayId, so it stays consistent with equals.
        return overlayId * 10 - 218903515
    }

    override fun toString(): String {
        return "MaskTransformation(maskId=$overlayId)"
    }

    companion object {
        /**
         * This default paint has no transfer mode, so both draws use normal source-over blending;
         * all instances share it.
         */
        private val overlayPaint: Paint = Paint()
    }
}
