/*
 * PrCat has two fixed values, Karta and Telefon, and Custom for any other string; empty and
 * nullable are shared Custom instances.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface PrCat {
    val value: String?

    class Karta : PrCat {
        override val value: String = "karta"
    }

    class Telefon : PrCat {
        override val value: String = "telefon"
    }

    class Custom(override val value: String?) : PrCat

    companion object {
        @JvmStatic
        val empty = Custom("")
        @JvmStatic
        val nullable = Custom(null)
    }
}
