/*
 * Models where a button sits as a nullable string. Fourteen nested classes each fix one constant,
 * Custom takes any string or null, and the companion holds shared empty and null Custom instances.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface ButtonLocation {
    /**
     * The type is nullable so that Custom(null) can carry no location, while every fixed subclass
     * narrows it to a non-null String.
     */
    val value: String?

    class Up : ButtonLocation {
        override val value: String = "up"
    }

    class Mid : ButtonLocation {
        override val value: String = "mid"
    }

    class Down : ButtonLocation {
        override val value: String = "down"
    }

    class Header : ButtonLocation {
        override val value: String = "header"
    }

    class Footer : ButtonLocation {
        override val value: String = "footer"
    }

    class Popup : ButtonLocation {
        override val value: String = "popup"
    }

    class Screen : ButtonLocation {
        override val value: String = "screen"
    }

    class Sidebar : ButtonLocation {
        override val value: String = "sidebar"
    }

    class Curtain : ButtonLocation {
        override val value: String = "curtain"
    }

    class Left : ButtonLocation {
        override val value: String = "left"
    }

    class Right : ButtonLocation {
        override val value: String = "right"
    }

    class TabBar : ButtonLocation {
        override val value: String = "tab_bar"
    }

    class PlusMenu : ButtonLocation {
        override val value: String = "plus_menu"
    }

    class TopBar : ButtonLocation {
        override val value: String = "top_bar"
    }

    /**
     * Stores the argument as is, with no trimming or checks, so empty and blank strings pass
     * through.
     */
    class Custom(yourVal: String?) : ButtonLocation {
        override val value: String? = yourVal
    }

    companion object {
        @JvmStatic
        val empty = Custom("")

        @JvmStatic
        val nullable = Custom(null)
    }
}
