/*
 * Lists four fixed payment options, each a class whose value is a constant string, and Custom for
 * a caller-supplied string or null.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract

interface PaymentType {
    val value: String?

    // При получении
    class OnDelivery : PaymentType {
        override val value: String = "pri_poluchenii"
    }

    // Сейчас онлайн
    class Online : PaymentType {
        override val value: String = "seichas_onlain"
    }

    // Рассрочка_онлайн
    class InstallmentPaymentOnline : PaymentType {
        override val value: String = "rassrochka_onlain"
    }

    // Рассрочка_в_салоне
    class InstallmentPaymentOffice : PaymentType {
        override val value: String = "rassrochka_v_salone_mts"
    }

    // свое значение
    class Custom(override val value: String?) : PaymentType

    /**
     * empty and nullable are single shared Custom objects; Custom has no equals override, so a
     * comparison only matches these exact instances.
     */
    companion object {
        @JvmStatic
        val empty = Custom("")
        @JvmStatic
        val nullable = Custom(null)
    }
}
