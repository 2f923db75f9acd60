package ru.jalnotro.main.feature.profile.presentation

import kotlin.jvm.internal.FunctionAdapter
import x4.a_2

// Adapts a boolean-returning lambda to the callback interface, comparing by the wrapped lambda.
class BooleanProviderAdapter(val block: () -> Boolean) : a_2.b_2, kotlin.jvm.internal.FunctionAdapter {

    override fun a(): Boolean = block.invoke()

    /**
     * Equal to any callback adapter wrapping the same lambda, so a fresh wrapper matches an
     * earlier one; hashCode agrees.
     */
    override fun equals(other: Any?): Boolean {
        if (other is a_2.b_2 && other is kotlin.jvm.internal.FunctionAdapter) {
            return block == other.getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate() = block

    override fun hashCode() = block.hashCode()
}
