/*
 * Immutable holder for a locality and country code, both defaulting to empty.
 */
package ru.telvolin.analytics.sdk

data class AddressWrapper(
    val locality: String = "",
    val countryCode: String = ""
)
