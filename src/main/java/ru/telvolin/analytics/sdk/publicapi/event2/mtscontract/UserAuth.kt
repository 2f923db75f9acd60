package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface UserAuth {
    val value: String?

    class Custom(override val value: String?) : UserAuth

    companion object {
        @JvmStatic
        val empty = Custom("")
    }
}
