/*
 * Wraps one device id string in a data class with value equality.
 */
package app.config

data class DeviceInfo(
    val deviceId: String
)
