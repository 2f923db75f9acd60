package ru.jalnotro.main.feature.screenshots.presentation

import kotlin.jvm.internal.FunctionAdapter
import x4.a_2

/**
 * Delegates a() to the wrapped lambda.
 */
class ConditionAdapter(private val condition: () -> Boolean) : a_2.b_2, FunctionAdapter {

    override fun a(): Boolean = condition()

    override fun getFunctionDelegate(): Function<*> = condition

    /**
     * Two adapters are equal when they wrap the same lambda, and hashCode follows that lambda, so
     * the two stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is a_2.b_2 && other is FunctionAdapter && condition == other.getFunctionDelegate()

    override fun hashCode(): Int = condition.hashCode()
}
