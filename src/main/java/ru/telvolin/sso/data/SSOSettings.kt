/*
 * Carries one flow's parameters as a Serializable value; cookies default to being cleared
 * entirely.
 */
package ru.telvolin.sso.data

import java.io.Serializable

/**
 * Flow settings
 */
class SSOSettings(
    val clientId: String,
    val redirectUrl: String,
    val scopes: Array<String>,
    val state: String,
    val theme: FormTheme? = null,
    val cookiePolicy: SSOCookiePolicy = SSOCookiePolicy.CLEAR_ALL_COOKIES,
    val mode: String? = null,
    val language: String? = null,
    val service: String? = null,
    val tid: String? = null
) : Serializable {
    companion object {
        /**
         * As a const in the companion this becomes a static field on SSOSettings, where Java
         * serialization looks for it.
         */
        const val serialVersionUID = 1L
    }
}
