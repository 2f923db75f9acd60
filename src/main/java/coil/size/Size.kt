package coil.size

/**
 * The width and height of a target.
 */
data class Size(val width: b_2, val height: b_2) {

    /**
     * A single shared instance; data-class equality lets equal sizes match it.
     */
    companion object {
        /** A [Size] where both the width and height are [b_2.b_3]. */
        @JvmField
        val c = Size(b_2.b_3, b_2.b_3)
    }
}
