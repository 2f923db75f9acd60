package app.collection

import android.content.Context
import androidx.annotation.DimenRes

// Int.MIN_VALUE marks an unset dimension resource
fun toPixelSizeOrNull(@DimenRes size: Int, context: Context): Int? = size
    .takeIf { it != Int.MIN_VALUE }
    ?.let { context.resources.getDimensionPixelSize(it) }

/**
 * End reads paddingEnd and start reads paddingStart; both give null while the value is the unset
 * marker.
 */
fun DimenSpec.resolveEndPixels(context: Context): Int? {
    return toPixelSizeOrNull(paddingEnd, context)
}

fun DimenSpec.resolveStartPixels(context: Context): Int? {
    return toPixelSizeOrNull(paddingStart, context)
}
