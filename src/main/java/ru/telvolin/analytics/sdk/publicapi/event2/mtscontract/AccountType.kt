/*
 * Nested classes each fix one account-type string; Custom passes through any caller string, null
 * included.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface AccountType {
    val value: String?

    class Mobile : AccountType {
        override val value: String = "mobile"
    }

    class Stv : AccountType {
        override val value: String = "stv"
    }

    class Fix : AccountType {
        override val value: String = "fix"
    }

    class Mgts : AccountType {
        override val value: String = "mgts"
    }

    class Others : AccountType {
        override val value: String = "other_operators"
    }

    class Custom(
        yourVal: String?
    ) : AccountType {
        override val value: String? = yourVal
    }

    /**
     * These are shared instances that Java reads as static getters. Both are Custom, so a type
     * check for a fixed class never matches them.
     */
    companion object {
        @JvmStatic
        val empty = Custom("")

        @JvmStatic
        val nullable = Custom(null)
    }
}
