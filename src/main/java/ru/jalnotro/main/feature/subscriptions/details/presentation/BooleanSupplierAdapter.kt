/*
 * Wraps a Boolean-returning lambda as an AppBarConfiguration up-navigation listener, answering
 * onNavigateUp with the lambda's result.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation

import androidx.navigation.ui.AppBarConfiguration
import kotlin.jvm.internal.FunctionAdapter

class BooleanSupplierAdapter(private val function: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {
    override fun onNavigateUp(): Boolean = function()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal only to an adapter exposing the same function delegate, which hashCode also uses,
     * keeping the two consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
