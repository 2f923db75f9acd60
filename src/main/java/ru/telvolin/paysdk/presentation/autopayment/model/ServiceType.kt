/*
 * Classifies a service as a bill, a phone, or unknown.
 */
package ru.telvolin.paysdk.presentation.autopayment.model

internal enum class ServiceType {
    BILL,
    PHONE,
    UNKNOWN
}
