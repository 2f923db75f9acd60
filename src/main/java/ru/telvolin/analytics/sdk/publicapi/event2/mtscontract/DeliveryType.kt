/*
 * Models a delivery type as a nullable string, with two fixed constants, a pass-through Custom,
 * and shared empty and null Custom instances in the companion.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface DeliveryType {
    val value: String?

    class Delivery : DeliveryType {
        override val value: String = "dostavka"
    }

    class Pickup : DeliveryType {
        override val value: String = "samovyvoz"
    }

    class Custom(
        yourVal: String?
    ) : DeliveryType {
        override val value: String? = yourVal
    }

    companion object {
        @JvmStatic
        val empty = Custom("")
        @JvmStatic
        val nullable = Custom(null)
    }
}
