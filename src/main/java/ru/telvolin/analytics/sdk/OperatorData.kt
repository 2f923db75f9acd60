/*
 * Plain value holder pairing an operator name with its mcc and mnc strings.
 */
package ru.telvolin.analytics.sdk

internal data class OperatorData(
    val name: String,
    val mcc: String,
    val mnc: String
)
