package settings2

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import x4.a_2

// Wraps a lambda as an a_2.b_2 listener; equality follows the wrapped function.
class PredicateAdapter(
    val function: () -> Boolean,
) : a_2.b_2, FunctionAdapter {

    override fun a(): Boolean = function.invoke()

    /**
     * Matches any FunctionAdapter listener that delegates to the same function, not only other
     * PredicateAdapter instances.
     */
    override fun equals(other: Any?): Boolean {
        return other is a_2.b_2 &&
                other is FunctionAdapter &&
                function == other.functionDelegate
    }

    override val functionDelegate: Function<*>
        get() = function

    override fun hashCode(): Int = function.hashCode()
}
