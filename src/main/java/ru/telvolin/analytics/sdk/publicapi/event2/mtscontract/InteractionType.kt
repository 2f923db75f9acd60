package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface InteractionType {
    val value: String

    class Custom(override val value: String) : InteractionType

    companion object {
        @JvmStatic
        val empty = Custom("")
    }
}
