package app.collection

import android.content.Context
import androidx.annotation.DimenRes

// Int.MIN_VALUE marks an unset dimension resource
fun toPixelSizeOrNull(@DimenRes size: Int, context: Context): Int? = size
    .takeIf { it != Int.MIN_VALUE }
    ?.let { context.resources.getDimensionPixelSize(it) }

/**
 * Secondary reads paddingEnd and primary reads paddingStart; both give null while the value is the
 * unset marker.
 */
fun DimenSpec.resolveSecondaryPixels(context: Context): Int? {
    return toPixelSizeOrNull(paddingEnd, context)
}

fun DimenSpec.resolveStartPixels(context: Context): Int? {
    return toPixelSizeOrNull(paddingStart, context)
}
