/*
 * Describes the current device as a data class that round-trips through Gson JSON and base64 text.
 * create starts a DeviceInfoBuilder with a random UUID, passes it to every collector in
 * DeviceIdCollectors.collectors and copies its fields into a new instance. decode reverses encode
 * and returns null for empty or unreadable input. migrate keeps an existing identity and only
 * replaces its version.
 */
package ru.telvolin.sso.data.deviceid

import com.google.gson.annotations.SerializedName
import android.content.Context
import com.google.gson.Gson
import java.util.UUID
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.utils.decodeBase64
import ru.telvolin.sso.utils.encodeBase64

/**
 * Класс-модель DeviceId
 */
data class DeviceId(
    /**
     * UUID
     */
    @SerializedName("uuid") val uuid: String,
    /**
     * Platfom
     */
    @SerializedName("platform") val platform: String,
    /**
     * Vendor
     */
    @SerializedName("vendor") val vendor: String,
    /**
     * Model
     */
    @SerializedName("model") val model: String,
    /**
     * Name
     */
    @SerializedName("name") val name: String,
    /**
     * IP address
     */
    @SerializedName("ip") val ipAddress: String,
    /**
     * Time zone
     */
    @SerializedName("timezone") val timeZone: String,
    /**
     * Locale
     */
    @SerializedName("locale") val language: String,
    /**
     * use user agent
     */
    @SerializedName("useragent") val useragent: String = "",
    /**
     * Version
     */
    @SerializedName("version") var version: String? = "",
    /**
     * Screen
     */
    @SerializedName("screenSize") var screen: String?,
    /**
     * OS version
     */
    @SerializedName("systemVersion") var osVersion: String?
) {
    /**
     * Кодирование в base64
     */
    fun encode(): String {
        // Gson writes the @SerializedName keys such as "ip" and "locale", not the Kotlin property
        // names, and decode expects exactly this JSON-then-base64 form.
        return Gson().toJson(this).encodeBase64()
    }

    /**
     * Фабрика сборки DeviceId
     */
    companion object {
        /**
         * Генерация deviceId на основе информации о Android устройстве
         */
        fun create(context: Context): DeviceId {
            val builder = DeviceInfoBuilder()
            // A new random UUID is drawn on each call, so two create calls never share a uuid
            // unless a collector overwrites this builder field.
            builder.uuid = UUID.randomUUID().toString()
            // Collectors run in list order on the same builder, so a later one can overwrite a
            // field an earlier one set. Fields no collector touches keep the builder's
            // empty-string defaults.
            DeviceIdCollectors.collectors.forEach { collector -> collector.collect(context, builder) }
            return DeviceId(
                builder.uuid,
                builder.platform,
                builder.vendor,
                builder.model,
                builder.name,
                builder.ipAddress,
                builder.timeZone,
                builder.language,
                builder.useragent,
                builder.version,
                builder.screen,
                builder.osVersion
            )
        }

        /**
         * Декодирование base64 модели DeviceId
         */
        fun decode(data: String): DeviceId? {
            // Empty input returns null without logging, unlike malformed input below.
            if (data.isEmpty()) {
                return null
            }
            return try {
                // Errors from both base64 decoding and JSON parsing reach the catch block.
                Gson().fromJson(data.decodeBase64(), DeviceId::class.java)
            } catch (exception: Exception) {
                // The error is logged only when a logger is set, and null is returned either way.
                SSOAccountDependencies.logger?.log(SSOLog.Error("Can't decode base64", SSOLogCategory.SYSTEM, exception))
                null
            }
        }

        /**
         * Перенос старого DeviceId с заменой версии на 5.7.2
         */
        fun migrate(oldDeviceId: DeviceId): DeviceId {
            // Every field, including uuid, is copied unchanged, so the device keeps its identity.
            // Only version is forced to "5.7.2", the same value setDefaultVersion writes.
            return DeviceIdCollectors.collectors.let {
                DeviceId(
                    oldDeviceId.uuid,
                    oldDeviceId.platform,
                    oldDeviceId.vendor,
                    oldDeviceId.model,
                    oldDeviceId.name,
                    oldDeviceId.ipAddress,
                    oldDeviceId.timeZone,
                    oldDeviceId.language,
                    oldDeviceId.useragent,
                    version = "5.7.2",
                    oldDeviceId.screen,
                    oldDeviceId.osVersion
                )
            }
        }
    }

    /**
     * Holds the mutable values that collectors fill in. Here screen and osVersion are non-null
     * strings, while the DeviceId fields they feed are nullable.
     */
    class DeviceInfoBuilder() {
        var uuid: String = ""
        var platform: String = ""
        var vendor: String = ""
        var model: String = ""
        var name: String = ""
        var ipAddress: String = ""
        var timeZone: String = ""
        var language: String = ""
        var useragent: String = ""
        var version: String? = ""
        var screen: String = ""
        var osVersion: String = ""

        fun setAndroidPlatform() {
            platform = "Android"
        }

        fun setDefaultVersion() {
            version = "5.7.2"
        }
    }
}
