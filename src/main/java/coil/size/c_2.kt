package coil.size

import android.content.Context
import kotlin.math.max

/**
 * A [g_2] that uses the larger of the display's width and height for both dimensions.
 */
class c_2(val b: Context) : g_2 {

    override suspend fun size(): Size {
        val metrics = b.resources.displayMetrics
        // Uses the longer display side for both dimensions, so rotation doesn't change it; for
        // example, 1080x2400 gives 2400x2400.
        val max = max(metrics.widthPixels, metrics.heightPixels)
        val dimension = b_2.a_2(max)
        return Size(dimension, dimension)
    }

    /**
     * Equal when built from an equal Context, consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is c_2 && b == other.b
    }

    override fun hashCode(): Int = b.hashCode()
}
