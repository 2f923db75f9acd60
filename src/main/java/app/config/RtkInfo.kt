/*
 * Holds one device id string, with data class equality and copy.
 */
package app.config

data class RtkInfo(
    val rtkDeviceId: String
)
