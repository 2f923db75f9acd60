/*
 * Lists the duration types of PaymentInfoSubscriptionPromo, each with a string value.
 */
package ru.telvolin.paysdkcore.domain.model.info

enum class PaymentInfoSubscriptionPromoPeriodType(val value: String) {
    QUANT("quant"),
    DATE("date"),
    UNKNOWN(""),
    ;

    companion object
}
