package ru.jalnotro.common.domain.usecase

import android.content.Context
import mm.ContextSupplier

/**
 * Holds the Context that callers query for other apps (the package manager).
 */
internal class ContextProvider(val context: Context): ContextSupplier
