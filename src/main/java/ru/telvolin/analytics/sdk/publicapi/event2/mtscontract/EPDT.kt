/*
 * Gives EPDT two fixed values, Delivery and Pickup, each returning a constant from value, plus
 * Custom for any other string or null.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface EPDT {
    val value: String?

    class Delivery : EPDT {
        override val value: String = "dostavka"
    }

    class Pickup : EPDT {
        override val value: String = "samovyvoz"
    }

    class Custom(override val value: String?) : EPDT

    companion object {
        @JvmStatic
        val empty = Custom("")
        @JvmStatic
        val nullable = Custom(null)
    }
}
