/*
 * Adapts Glide's Transformation contract to plain bitmaps. The final transform checks the
 * requested size, gets Glide's shared bitmap pool and passes the source bitmap to a subclass's
 * transformBitmap. It then wraps any new bitmap in a pooled resource.
 */
package app.image.transform

import android.content.Context
import android.graphics.Bitmap

import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.util.Util
import com.bumptech.glide.Glide

/**
 * A [com.bumptech.glide.load.Transformation] that directly communicates with [Bitmap]s
 */
abstract class BitmapTransformation : Transformation<Bitmap> {
    /**
     * Subclasses cannot override this method; they supply transformBitmap, plus the cache key,
     * equals and hashCode that Glide uses to match transformations.
     */
    final override fun transform(context: Context, resource: Resource<Bitmap>, outWidth: Int, outHeight: Int): Resource<Bitmap> {
        // Each dimension must be positive or equal to Target.SIZE_ORIGINAL; a value such as 0 or
        // -5 throws IllegalArgumentException.
        if (!Util.isValidDimensions(outWidth, outHeight)) {
            throw IllegalArgumentException(
                "Cannot apply transformation on width: $outWidth or height: $outHeight" +
                    " less than or equal to zero and not Target.SIZE_ORIGINAL"
            )
        }

        // Result bitmaps come from this shared pool, so they can be reused instead of newly
        // allocated.
        val pool = Glide.get(context).bitmapPool
        val toTransform = resource.get()
        val targetWidth = if (outWidth == Target.SIZE_ORIGINAL) toTransform.width else outWidth
        val targetHeight = if (outHeight == Target.SIZE_ORIGINAL) toTransform.height else outHeight
        val applicationContext = context.applicationContext
        val transformed = transformBitmap(applicationContext, pool, toTransform)
        // If the subclass returns the source bitmap itself, the original resource is returned
        // unchanged; otherwise the new bitmap is wrapped so the pool can take it back.
        return if (toTransform == transformed) {
            resource
        } else BitmapResource.obtain(transformed, pool)!!
    }

    /**
     * Must return toTransform itself or a new bitmap, preferably taken from pool.
     */
    abstract fun transformBitmap(context: Context, pool: BitmapPool, toTransform: Bitmap): Bitmap
}
