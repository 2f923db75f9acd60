/*
 * Gathers fixed log tag strings in one object so every call site shares the same spelling. Each
 * constant's value is the same text as its own name, and because they are const val their values
 * are inlined at each use.
 */
package ru.telvolin.analytics.sdk.logger

public object Tags {

    public const val MTS_ANALYTICS: String = "MTS_ANALYTICS"
    public const val STARTUP: String = "STARTUP"
    public const val CONFIG: String = "CONFIG"
    public const val EMITTER: String = "EMITTER"
    public const val NETWORK: String = "NETWORK"
    public const val LIFECYCLE: String = "LIFECYCLE"
    public const val PREFS: String = "PREFS"
    public const val LOCATION: String = "LOCATION"
    public const val AUTO_DATA: String = "AUTO_DATA"
    public const val SESSION: String = "SESSION"
    public const val FILES: String = "FILES"
    public const val COOKIE: String = "COOKIE"
    public const val CRASHES: String = "CRASHES"
    public const val TRACKER: String = "TRACKER"
    public const val EVENTS_CACHE: String = "EVENTS_CACHE"
    public const val ERRORS_CACHE: String = "ERRORS_CACHE"
}
