package util

object Interpolation {

    /** The value [fraction] of the way from [start] to [end]; a fraction above 1 goes past [end]. */
    @JvmStatic
    fun lerp(start: Float, end: Float, fraction: Float): Float = start + (end - start) * fraction
}
