/*
 * Wraps a Boolean lambda as an AppBarConfiguration up-navigation listener that answers each
 * onNavigateUp call with the lambda's result.
 */
package ru.jalnotro.main.feature.screenshots.presentation

import kotlin.jvm.internal.FunctionAdapter
import androidx.navigation.ui.AppBarConfiguration

/**
 * Delegates onNavigateUp() to the wrapped lambda.
 */
class ConditionAdapter(private val condition: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    override fun onNavigateUp(): Boolean = condition()

    override fun getFunctionDelegate(): Function<*> = condition

    /**
     * Adapters compare by their wrapped delegates with ==, so two adapters over the same lambda
     * count as equal; hashCode below hashes only the lambda to stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is AppBarConfiguration.OnNavigateUpListener && other is FunctionAdapter && condition == other.getFunctionDelegate()

    override fun hashCode(): Int = condition.hashCode()
}
