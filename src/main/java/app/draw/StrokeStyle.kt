package app.draw

import app.draw.h_2

/**
 * A [h_2] object which applies a wide-line style to the content drawn.
 *
 * @property width the thickness of the stroke. Defaults to 0.
 * @property miter used to set a limit on how far the miter
 * should project before it is clipped. Defaults to 4.
 * @property cap treatment that will be applied to the ends of the paths:
 * 0 is Butt, 1 is Round, 2 is Square. Defaults to Butt.
 * @property join treatment that will be applied to joints in paths where
 * two line segments meet: 0 is Miter, 1 is Round, 2 is Bevel. Defaults to Miter.
 */
class StrokeStyle(
    val width: Float = 0.0f,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0,
) : h_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StrokeStyle) return false
        if (width != other.width) return false
        if (miter != other.miter) return false
        if (cap != other.cap) return false
        if (join != other.join) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash folds in width, miter, cap and join in that order with factor 31; equals checks
        // these same four fields.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        // There is no path effect, so its share of the hash is 0
        return 31 * result
    }

    override fun toString(): String {
        // A cap outside 0 to 2 prints as Unknown instead of throwing, so toString never fails on a
        // bad value.
        val capName = when (cap) {
            0 -> "Butt"
            1 -> "Round"
            2 -> "Square"
            else -> "Unknown"
        }
        val joinName = when (join) {
            0 -> "Miter"
            1 -> "Round"
            2 -> "Bevel"
            else -> "Unknown"
        }

        // pathEffect is always printed as null, matching the zero share it gets in hashCode.
        return "Stroke(width=$width, miter=$miter, cap=$capName, join=$joinName, " +
            "pathEffect=${null})"
    }
}
