package drawables

import android.content.res.Resources
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap

/**
 * Rasterises the drawable to a size x size bitmap, so icons of any source size show at one size.
 */
fun Drawable.drawableToBitmap(resources: Resources, size: Int): Drawable =
    BitmapDrawable(resources, toBitmap(size, size))
