package ru.telvolin.sso.utils

import android.webkit.CookieManager

internal val defaultCookies: Set<SSOCookie> = setOf(
    SSOCookie("MTSWebSSO", ".provider.example"),
    SSOCookie("MTSWebSSO", ".provider.example", "/amserver"),
    SSOCookie("MTSWebSSOPersistent")
)

/**
 * Expires the cookie with the given name by setting an expiration date in the past.
 */
public fun CookieManager.setCookie(name: String, url: String, path: String?, domain: String?) {
    // Example: name "MTSWebSSO", path "/amserver", no domain gives "MTSWebSSO=; path=/amserver;
    // expires=Thu, 01 Jan 1970 00:00:00 GMT".
    val cookie = buildList {
        add("$name=")
        domain?.let { add("domain=$it") }
        path?.let { add("path=$it") }
        // A date in the past makes the cookie manager drop the cookie at once.
        add("expires=Thu, 01 Jan 1970 00:00:00 GMT")
    }.joinToString(separator = "; ")

    setCookie(url, cookie)
}
