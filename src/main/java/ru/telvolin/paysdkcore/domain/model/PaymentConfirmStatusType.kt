/*
 * Confirmation states, each paired with the status string it is matched against.
 */
package ru.telvolin.paysdkcore.domain.model

enum class PaymentConfirmStatusType(val status: String) {
    IN_PROGRESS("inProgress"),
    EXECUTED("executed");

    companion object {
        /**
         * Exact, case-sensitive match; null or unmatched input, e.g. "Executed", gives EXECUTED.
         */
        @JvmStatic
        fun findByStatus(status: String?): PaymentConfirmStatusType =
            values().find { paymentConfirmStatusType ->
                paymentConfirmStatusType.status == status
            } ?: EXECUTED
    }
}
