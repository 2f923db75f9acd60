package app.viewmodel

/**
 * The internal constructor keeps subclasses inside this module; a key with no value reads as null.
 */
abstract class CreationExtras internal constructor() {
    /**
     * Backing storage for the extras, keyed by [Key2].
     */
    internal val extras: MutableMap<Key2<*>, Any?> = mutableMapOf()

    /**
     * Returns the value for the given [key] or `null`.
     *
     * @see set
     */
    abstract operator fun <T> get(key: Key2<T>): T?

    /**
     * Typed CreationExtras key-value pair
     *
     * @see [CreationExtras]
     */
    interface Key2<T>

    /** Empty [CreationExtras] implementation */
    internal object Empty : CreationExtras() {
        // Ignores the backing map, so every key reads as null.
        override fun <T> get(key: Key2<T>): T? = null
    }
}
