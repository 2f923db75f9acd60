package ru.jalnotro.main.feature.subscriptions.details.presentation

import kotlin.jvm.internal.FunctionAdapter

/**
 * Function-type equality is delegated to the wrapped lambda, so hashCode uses the same lambda.
 */
class BooleanSupplierAdapter(private val function: () -> Boolean) : x4.a_2.b_2, FunctionAdapter {
    override fun a(): Boolean = function()

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        other is x4.a_2.b_2 && other is FunctionAdapter && function == other.getFunctionDelegate()

    override fun hashCode(): Int = function.hashCode()
}
