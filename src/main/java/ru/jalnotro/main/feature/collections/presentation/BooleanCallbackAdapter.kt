/*
 * Wraps a Boolean-returning lambda as a navigate-up listener, and onNavigateUp returns the
 * lambda's result. Equality and hash follow the wrapped lambda, so two adapters around the same
 * lambda compare equal.
 */
package ru.jalnotro.main.feature.collections.presentation

import androidx.navigation.ui.AppBarConfiguration
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

class BooleanCallbackAdapter(private val callback: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener,
    FunctionAdapter {
    override fun onNavigateUp() = callback.invoke()

    override fun equals(other: Any?) = other is AppBarConfiguration.OnNavigateUpListener &&
            other is FunctionAdapter &&
            callback == other.getFunctionDelegate()

    override fun hashCode() = callback.hashCode()

    override fun getFunctionDelegate(): Function<*> = callback
}
