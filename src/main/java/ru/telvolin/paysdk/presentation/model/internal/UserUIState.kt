/*
 * Carries serializable UI state whose fiscal check type defaults to EMAIL.
 */
package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable

data class UserUIState(
    val fragmentCheckType: FiscalType = FiscalType.EMAIL
) : Serializable
