/*
 * Holds static device, OS, app and identifier strings, each defaulting to an empty string.
 */
package ru.telvolin.analytics.sdk

data class InternalAppStatic(
    val ifa: String = "",
    val gaid: String = "",
    val oaid: String = "",
    val waid: String = "",
    val idfv: String = "",
    val fingerprintTests: String = "",
    val deviceManufacturer: String = "",
    val deviceModel: String = "",
    val osName: String = "",
    val osVersion: String = "",
    val applicationId: String = "",
    val appPackageName: String = "",
    val appVersionName: String = "",
    val appInstallationId: String = "",
    val appBuildNumber: String = "",
    val clientVersion: String = "",
    val deviceFirmware: String = "",
    val brand: String = "",
) {
    /**
     * Returns a copy with only fingerprintTests replaced and leaves this instance unchanged.
     */
    fun withFingerprintTests(tests: String): InternalAppStatic {
        return copy(fingerprintTests = tests)
    }
}
