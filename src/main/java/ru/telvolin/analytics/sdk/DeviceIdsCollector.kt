/*
 * Builds a fingerprint from the four IDs returned by a V_5 fingerprint request, in a readable form
 * and a hashed form.
 */
package ru.telvolin.analytics.sdk

import com.fingerprintjs.android.fingerprint.Fingerprinter

internal class DeviceIdsCollector(
        private val collector: DeviceInfoProvider
) {
    suspend fun collect(): Fingerprint? {
        val deviceIdResult = collector.requestFingerprint(collector.getContext(), Fingerprinter.Version.V_5);
        val androidId = deviceIdResult?.androidId
        val deviceId = deviceIdResult?.deviceId
        val gsfId = deviceIdResult?.gsfId
        val mediaDrmId = deviceIdResult?.mediaDrmId

        val rawFingerprint = "androidId:$androidId, deviceId:$deviceId, gsfId:$gsfId, mediaDrmId:$mediaDrmId"
        // Each present ID is hashed and shown unsigned, and a missing ID keeps its slot as the
        // text null, for example 123|null|456|789.
        val hashedFingerprint = listOf(
            androidId?.murmurHash()?.toUInt(),
            deviceId?.murmurHash()?.toUInt(),
            gsfId?.murmurHash()?.toUInt(),
            mediaDrmId?.murmurHash()?.toUInt(),
        ).joinToString("|")

        return Fingerprint(
            raw = rawFingerprint,
            hashed = hashedFingerprint
        )
    }
}
