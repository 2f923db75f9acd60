/*
 * Adapts a Boolean lambda into an AppBarConfiguration navigate-up listener, where onNavigateUp
 * returns whatever the lambda returns.
 */
package ru.jalnotro.main.feature.categoryapps.presentation

import androidx.navigation.ui.AppBarConfiguration
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class BooleanFunctionAdapter(
    val function: () -> Boolean,
) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun onNavigateUp(): Boolean = function.invoke()

    /**
     * Two adapters are equal when both are listeners that expose the same wrapped lambda, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener &&
            other is FunctionAdapter &&
            function == other.functionDelegate

    override fun hashCode(): Int = function.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}
