/*
 * Holds advanced SDK options; default() gives useIpToms off and no iptomsBaseUrl.
 */
package ru.telvolin.sso.data

/**
 * SDK configuration for advanced settings
 */
internal data class SSOConfig(
    val useIpToms: Boolean = false,
    val iptomsBaseUrl: String? = null
) {

    internal companion object {
        fun default(): SSOConfig = SSOConfig()
    }
}
