/*
 * String constants for the eventAction of analytics events; SSOCommonEvent uses the part after the
 * first underscore in event names.
 */
package ru.telvolin.sso.metrica

internal object EventActions {
    const val ELEMENT_TAP = "element_tap"
    const val ELEMENT_SHOW = "element_show"
    const val DEBUG_LOG = "debug_log"
    const val CONFIRMED = "confirmed"
    const val REJECTED = "rejected"
}
