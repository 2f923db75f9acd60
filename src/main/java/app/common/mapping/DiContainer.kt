/*
 * Looks up dependencies by class and returns a cached instance, or else builds one with the
 * factory registered for that class.
 */
package app.common.mapping

import kotlin.reflect.KClass

class DiContainer {
    @JvmField
    val instances = LinkedHashMap<KClass<*>, Any>()
    @JvmField
    val factories = LinkedHashMap<KClass<*>, Mapper<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T: Any> resolve(what: KClass<T>): T {
        var instance = instances[what]
        return if (instance != null) {
            instance as T
        } else {
            instance = factories[what]?.map(this)
            if (instance == null) {
                throw IllegalArgumentException("can't resolve dependency ${ what.simpleName }")
            }
            // Caching here makes every later resolve of this class return the same instance.
            instances[what] = instance
            instance as T
        }
    }
}
