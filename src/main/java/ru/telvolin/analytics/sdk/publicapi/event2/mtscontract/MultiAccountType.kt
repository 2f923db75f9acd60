/*
 * Two fixed values, Parent and Child, plus Custom; unlike the sibling types here, the companion
 * offers only nullable and no empty instance.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface MultiAccountType {
    val value: String?

    // Мультиаккаунт
    class Parent : MultiAccountType {
        override val value: String = "master"
    }

    class Child : MultiAccountType {
        override val value: String = "slave"
    }

    class Custom(override val value: String?) : MultiAccountType

    companion object {
        @JvmStatic
        val nullable = Custom(null)
    }
}
