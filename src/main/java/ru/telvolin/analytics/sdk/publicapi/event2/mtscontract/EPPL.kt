/*
 * EPPL has one fixed value, NotSet; Custom carries any other string, and empty and nullable are
 * shared Custom instances.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface EPPL {
    val value: String?

    // Не установлено
    class NotSet : EPPL {
        override val value: String = "(not_set)"
    }

    class Custom(override val value: String?) : EPPL

    companion object {
        @JvmStatic
        val empty = Custom("")
        @JvmStatic
        val nullable = Custom(null)
    }
}
