/*
 * Eco offers three fixed values, Login, Payments and Ums, each a constant string in value; Custom
 * takes any string or null, and empty and nullable are shared instances.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface Eco {
    val value: String?

    class Login : Eco {
        override val value: String = "login"
    }

    class Payments : Eco {
        override val value: String = "mts_pay"
    }

    class Ums : Eco {
        override val value: String = "ums"
    }

    class Custom(override val value: String?) : Eco

    companion object {
        @JvmStatic
        val empty = Custom("")
        @JvmStatic
        val nullable = Custom(null)
    }
}
