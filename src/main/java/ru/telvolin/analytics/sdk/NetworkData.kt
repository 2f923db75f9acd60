/*
 * Network type name plus an optional VPN flag, defaulting to empty and null.
 */
package ru.telvolin.analytics.sdk

data class NetworkData(
    val networkType: String = "",
    val isVpnEnabled: Boolean? = null
)
