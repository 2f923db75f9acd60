/*
 * Writable extras whose constructor copies the given extras' entries into this object's own map,
 * so later set calls leave the source untouched.
 */
package app.viewmodel

internal class MutableCreationExtras(
    initialExtras: CreationExtras = Empty,
) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun <T> get(key: Key<T>): T? = extras[key] as T?

    operator fun <T> set(key: Key<T>, t: T) {
        extras[key] = t
    }
}
