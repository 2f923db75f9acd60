/*
 * Groups the auto-payment settings available for each type with the selected type and its on/off
 * state. The LinkedHashMap keeps types in insertion order, and the status stays null until it is
 * set.
 */
package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable

class AvailableAutoPayments(
    var currentAutoPaymentType: AutoPaymentType,
    var isAutoPaymentOn: Boolean?,
    val autoPaymentParams: LinkedHashMap<AutoPaymentType, AutoPaymentParams>
) : Serializable {
    var autoPaymentStatus: AutoPaymentStatusType? = null
}
