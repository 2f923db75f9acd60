/*
 * Models an event name string: Screen fixes a constant, and Custom defaults to "event" when no
 * argument is given.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface EName {
    val value: String

    class Screen : EName {
        override val value: String = "scrn"
    }

    class Custom(
        yourVal: String = "event"
    ) : EName {
        override val value: String = yourVal
    }

    companion object {
        @JvmStatic
        val empty = Custom("")
    }
}
