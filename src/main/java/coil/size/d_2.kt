package coil.size

/**
 * A [g_2] that always returns the same size.
 */
class d_2(val b: Size) : g_2 {

    override suspend fun size(): Size = b

    /**
     * Two instances are equal when their fixed sizes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is d_2 && b == other.b
    }

    override fun hashCode(): Int = b.hashCode()
}
