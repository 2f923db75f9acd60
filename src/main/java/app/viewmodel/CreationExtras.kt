package app.viewmodel

/**
 * The internal constructor keeps subclasses inside this module; a key with no value reads as null.
 */
abstract class CreationExtras internal constructor() {
    /**
     * Backing storage for the extras, keyed by [Key].
     */
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Returns the value for the given [key] or `null`.
     *
     * @see set
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Typed CreationExtras key-value pair
     *
     * @see [CreationExtras]
     */
    interface Key<T>

    /** Empty [CreationExtras] implementation */
    internal object Empty : CreationExtras() {
        // Ignores the backing map, so every key reads as null.
        override fun <T> get(key: Key<T>): T? = null
    }
}
