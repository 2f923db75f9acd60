/*
 * Serializable optional fiscal contacts with a fiscal type and an availability flag, which
 * defaults to false.
 */
package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable

data class FiscalData(
    val phone: String? = null,
    val email: String? = null,
    var fiscalType: FiscalType? = null,
    var isAvailable: Boolean = false
) : Serializable
