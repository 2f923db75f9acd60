package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface TouchPoint {
    val value: String

    class Custom(override val value: String) : TouchPoint

    companion object {
        @JvmStatic
        val empty = Custom("")
    }
}
