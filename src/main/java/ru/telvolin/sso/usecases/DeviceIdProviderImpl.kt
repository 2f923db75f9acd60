package ru.telvolin.sso.usecases

import android.content.Context
import ru.telvolin.sso.account.manager.KeyValueStore
import ru.telvolin.sso.data.deviceid.DeviceId

/**
 * Get deviceId.
 */
internal class DeviceIdProviderImpl(
    private val context: Context,
    private val am: KeyValueStore
) : DeviceIdProvider {

    /**
     * Cached after the first call. A blank value counts as unset and is resolved again.
     */
    private var deviceId: String? = null

    override fun getDeviceId(): String {
        if (deviceId.isNullOrBlank()) {
            // The "deviceIdNew" entry takes priority. It is used as is whenever it decodes.
            val encodedNewDeviceId = am.getValue(DEVICE_ID_KEY_5_7_2)
            val newDeviceId = encodedNewDeviceId?.let { DeviceId.decode(it) }

            deviceId = if (newDeviceId != null) {
                newDeviceId.encode()
            } else {
                val encodedOldDeviceId = am.getValue(DEVICE_ID_KEY)
                // Neither key holds a value. A fresh ID is created and stored only under
                // "deviceIdNew".
                if (encodedOldDeviceId.isNullOrEmpty()) {
                    // если deviceId не создан, то создаем и используем так скажем "версия 5.7.2"
                    val newlyCreatedId = DeviceId.create(context)
                    val encodedId = newlyCreatedId.encode()
                    am.setValue(DEVICE_ID_KEY_5_7_2, encodedId)
                    encodedId
                } else {
                    // если новая версия deviceId не создана, но в старом формате уже был сохранен deviceId
                    val oldDeviceId = DeviceId.decode(encodedOldDeviceId) ?: DeviceId.create(context)

                    // Reached when "deviceIdNew" is empty or missing, or is present but failed to
                    // decode above.
                    if (encodedNewDeviceId.isNullOrEmpty()) {
                        // если вообще не было "версии 5.7.2", мигрируем старый ID
                        val encodedId = DeviceId.migrate(oldDeviceId).encode()
                        am.setValue(DEVICE_ID_KEY_5_7_2, encodedId)
                        encodedId
                    } else {
                        // если uuid от encodedOldDeviceId и от encodedNewDeviceId совпадают и "версия 5.7.2",
                        // то используем его
                        val uuid = oldDeviceId.uuid
                        // If the newer entry does not decode, it is overwritten with an ID
                        // migrated from the old one.
                        val earlyUsedDeviceId = DeviceId.decode(encodedNewDeviceId) ?: run {
                            val migratedId = DeviceId.migrate(oldDeviceId)
                            am.setValue(DEVICE_ID_KEY_5_7_2, migratedId.encode())
                            migratedId
                        }

                        // The newer ID is kept only if it has the old ID's uuid and version
                        // "5.7.2". Otherwise the old uuid wins and is rewritten.
                        if (uuid == earlyUsedDeviceId.uuid && earlyUsedDeviceId.version == "5.7.2") {
                            earlyUsedDeviceId.encode()
                        } else {
                            // иначе сохраняем ID, мигрированный со старого, то есть `uuid` со старого ID
                            val migratedId = DeviceId.migrate(oldDeviceId)
                            val encodedId = migratedId.encode()
                            am.setValue(DEVICE_ID_KEY_5_7_2, encodedId)
                            encodedId
                        }
                    }
                }
            }
        }
        // Throws IllegalStateException with the message below if deviceId is still null.
        return checkNotNull(deviceId) {
            """
                deviceId is null, check account created, accountManager might be not initialized
            """.trimIndent()
        }
    }

    companion object {

        private const val DEVICE_ID_KEY = "deviceId"

        private const val DEVICE_ID_KEY_5_7_2 = "deviceIdNew"
    }
}
