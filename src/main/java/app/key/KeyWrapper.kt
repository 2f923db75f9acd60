/*
 * Wraps a KeySource so equality, hashing and toString all follow key.value(); two wrappers with
 * equal values are equal and hash alike.
 */
package app.key

class KeyWrapper(val key: KeySource) {
    override fun equals(other: Any?): Boolean {
        if(other == null) {
            return false
        }
        if(other !is KeyWrapper) {
            return false
        }
        if(this === other) {
            return true
        }
        return key.value() == other.key.value()
    }

    override fun hashCode(): Int = key.value().hashCode()

    override fun toString(): String = key.value()
}
