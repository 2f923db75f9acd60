/*
 * Severity levels for mandatory payment info, each paired with its lowercase string value.
 */
package ru.telvolin.paysdkcore.domain.model

enum class PaymentMandatoryInfoType(val value: String) {
    INFO("info"),
    DONE("done"),
    WARNING("warning"),
    ERROR("error");

    companion object {
        /**
         * Exact, case-sensitive match; null or unmatched input, such as "Info" or "alert", falls
         * back to INFO.
         */
        @JvmStatic
        fun findByValue(value: String?): PaymentMandatoryInfoType =
            values().find { paymentMandatoryInfoType ->
                paymentMandatoryInfoType.value == value
            } ?: INFO
    }
}
