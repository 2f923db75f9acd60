/*
 * Keeps the current configuration value and writes it to storage whenever it is assigned, so
 * saving configurations is just an assignment to data.
 */
package app.storage2

import ru.eltebex.chat_sdk.data.repository.configuration.loader.configuration.a_2
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

abstract class ConfigurationStore<T> {
    /**
     * Assigning writes through at once; the instance must be an a_2, since the setter casts to it.
     */
    var data: T? = null
        set(value) {
            field = value
            if (value != null) {
                // Store the serialized configurations together with the storage version
                val loader = this as a_2
                val serialized = loader.b.j(value as Array<EltebexChatConfiguration>)
                loader.c.edit().putString("dataKey", serialized).putInt("versionKey", 6).apply()
            } else {
                (this as a_2).c.edit().putInt("versionKey", 6).remove("dataKey").apply()
            }
        }

    open fun saveConfigurations(configurations: Array<EltebexChatConfiguration>) {
        data = configurations as T
    }
}
