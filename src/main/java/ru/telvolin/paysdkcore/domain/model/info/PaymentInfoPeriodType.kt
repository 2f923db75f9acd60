/*
 * Lists period units for PaymentInfoSubscription.periodType, each with a string value.
 */
package ru.telvolin.paysdkcore.domain.model.info

enum class PaymentInfoPeriodType(val value: String) {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year"),
    UNKNOWN(""),
    ;

    companion object
}
