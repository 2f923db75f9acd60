/*
 * Clips a bitmap to the shape of a fixed mask drawable. The mask is drawn onto a pooled ARGB_8888
 * bitmap the size of the source. The source is then drawn over it with SRC_IN, so only pixels
 * under the mask's opaque areas remain. The mask id feeds the disk cache key, equals and hashCode,
 * so Glide can match cached results.
 */
package app.image.transform

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import androidx.annotation.DrawableRes

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

import androidx.core.content.ContextCompat

import java.security.MessageDigest

import ru.jalnotro.R

class MaskTransformation : BitmapTransformation() {

    @DrawableRes val maskId: Int = R.drawable.ic_appicon_mask

    companion object {
        /**
         * All instances share this paint; SRC_IN keeps source pixels only where the destination
         * already has alpha.
         */
        private val maskPaint: Paint = Paint().apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        }
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Changing this string or the mask id changes the key, so results cached under the old key
        // no longer match.
        val id = "jp.wasabeef.glide.transformations.MaskTransformation.1$maskId"
        messageDigest.update(id.toByteArray(Charsets.UTF_8))
    }

    override fun transformBitmap(context: Context, pool: BitmapPool, toTransform: Bitmap): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        val bitmap = pool[width, height, Bitmap.Config.ARGB_8888]
        // The result must carry alpha so the area outside the mask stays transparent.
        bitmap.setHasAlpha(true)
        val mask = ContextCompat.getDrawable(context, maskId)
        bitmap.density = toTransform.density
        val canvas = Canvas(bitmap)
        // The mask is stretched to the source's full size, whatever its own intrinsic size.
        mask?.setBounds(0, 0, width, height)
        mask?.draw(canvas)
        // Order matters: SRC_IN needs the mask to be on the canvas first.
        canvas.drawBitmap(toTransform, 0f, 0f, maskPaint)
        return bitmap
    }

    /**
     * Instances with the same mask id are equal, so Glide treats them as one transformation.
     */
    override fun equals(other: Any?): Boolean {
        return other is MaskTransformation && other.maskId == maskId
    }

    /**
     * The hash depends only on maskId, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return maskId * 10 - 1949385457
    }

    override fun toString(): String {
        return "MaskTransformation(maskId=$maskId)"
    }
}
