package ru.jalnotro.common.domain.usecase

import android.content.Context
import mm.ContextSupplier

/**
 * Keeps the Context private; only ContextSupplier members are reachable.
 */
internal class ContextProvider(private val context: Context): ContextSupplier
