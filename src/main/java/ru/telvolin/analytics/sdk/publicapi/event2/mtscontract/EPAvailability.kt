/*
 * Models the allowed values of one event parameter as small classes sharing one interface; each
 * fixed variant returns a constant string from value, and Custom carries any string or null.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface EPAvailability {
    val value: String?

    // Available on stock
    class Available : EPAvailability {
        override val value: String = "v_nalichii"
    }

    // Not available on stock
    class NotAvailable : EPAvailability {
        override val value: String = "net_v_nalichii"
    }

    // Coming soon
    class Soon : EPAvailability {
        override val value: String = "skoro_v_prodazhe"
    }

    // Pre-order
    class PreOffer : EPAvailability {
        override val value: String = "predzakaz"
    }

    class Custom(override val value: String?) : EPAvailability

    companion object {
        @JvmStatic
        val empty = Custom("")
        @JvmStatic
        val nullable = Custom(null)
    }
}
