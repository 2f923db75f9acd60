/*
 * Models an app theme as a non-null string: six nested classes each fix a constant, and Custom
 * passes any caller string through.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

/**
 * None of these classes overrides equals, so two instances compare by identity. Compare value to
 * test which theme is meant.
 */
interface AppTheme {
    val value: String

    class SysDark : AppTheme {
        override val value: String = "system_dark"
    }

    class SysLight : AppTheme {
        override val value: String = "system_light"
    }

    class UserDark : AppTheme {
        override val value: String = "user_dark"
    }

    class UserLight : AppTheme {
        override val value: String = "user_light"
    }

    class Dark : AppTheme {
        override val value: String = "dark"
    }

    class Light : AppTheme {
        override val value: String = "light"
    }

    class Custom(
        yourVal: String
    ) : AppTheme {
        override val value: String = yourVal
    }

    companion object {
        @JvmStatic
        val empty = Custom("")
    }
}
