/*
 * Wraps a no-argument Boolean lambda so it can serve as a navigate-up listener, with onNavigateUp
 * simply invoking it.
 */
package ru.jalnotro.main.feature.purchases.presentation

import androidx.navigation.ui.AppBarConfiguration

import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin lambda to AppBarConfiguration.OnNavigateUpListener.
class FunctionBooleanSupplier(private val function: () -> Boolean) :
    AppBarConfiguration.OnNavigateUpListener,
    FunctionAdapter {
    override fun onNavigateUp(): Boolean = function()

    /**
     * Two adapters are equal when their wrapped lambdas are equal, which keeps equals consistent
     * with hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
