/*
 * Adapts a no-argument Boolean lambda to the navigate-up listener interface, and bases equality
 * and hashing on that lambda so that two adapters wrapping the same function compare equal.
 */
package ru.jalnotro.main.feature.webview.presentation

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

// Wraps a Kotlin lambda as the toolbar's fallback navigate-up listener
class BooleanSupplierAdapter(private val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean = function()
    /**
     * This accepts any listener that is also a FunctionAdapter with an equal delegate, not only
     * instances of this class.
     */
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && function == other.functionDelegate
    override fun getFunctionDelegate(): Function<*> = function
    override fun hashCode(): Int = function.hashCode()
}
