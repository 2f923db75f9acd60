/*
 * Value type holding an app's package name, SDK version and SHA-256 string.
 */
package ru.telvolin.sso.data.model

data class SSOApplicationInfo(
    val packageName: String,
    val sdkVersion: String,
    val sha256: String
) {
    override fun toString() =
        "SSOApplicationInfo(packageName=$packageName, sdkVersion=$sdkVersion, sha256=$sha256)"
}
