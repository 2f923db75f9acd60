/*
 * Returns the wrapped lambda's result on navigate-up. Equality and hash code follow the lambda, so
 * two adapters over the same lambda compare equal.
 */
package ru.jalnotro.main.feature.wave.videos.presentation

import androidx.navigation.ui.AppBarConfiguration
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin lambda to the fallback navigate-up listener
class PredicateAdapter(
    private val predicate: () -> Boolean
): AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun onNavigateUp(): Boolean = predicate()

    override fun equals(other: Any?): Boolean = other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && predicate == other.getFunctionDelegate()

    /**
     * Exposes the lambda so that equals can compare it with another adapter's delegate.
     */
    override fun getFunctionDelegate(): Function<*> = predicate

    override fun hashCode(): Int = predicate.hashCode()
}
