/*
 * Holds four device identifier strings with value equality: two results are equal only when all
 * four strings match, and the hash code mixes the same four fields, so equal results hash alike.
 */
package device.fingerprint

class DeviceIdResult(
    val deviceId: String,
    val gsfId: String,
    val androidId: String,
    val mediaDrmId: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceIdResult) return false
        if (deviceId != other.deviceId) return false
        if (gsfId != other.gsfId) return false
        if (androidId != other.androidId) return false
        if (mediaDrmId != other.mediaDrmId) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 before adding the next field's hash.
        var result = deviceId.hashCode()
        result = 31 * result + gsfId.hashCode()
        result = 31 * result + androidId.hashCode()
        result = 31 * result + mediaDrmId.hashCode()
        return result
    }

    override fun toString(): String {
        return "DeviceIdResult(deviceId=$deviceId, gsfId=$gsfId, androidId=$androidId, mediaDrmId=$mediaDrmId)"
    }
}
