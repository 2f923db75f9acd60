/*
 * Models the current tariff as a non-null string. Null holds the literal text "null", not a null
 * reference, while Custom takes any string.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface CurrentTariff {
    val value: String

    class Null : CurrentTariff {
        override val value: String = "null"
    }

    class Trial : CurrentTariff {
        override val value: String = "trial"
    }

    class Custom(
        yourVal: String
    ) : CurrentTariff {
        override val value = yourVal
    }

    companion object {
        @JvmStatic
        val empty = Custom("")
    }
}
