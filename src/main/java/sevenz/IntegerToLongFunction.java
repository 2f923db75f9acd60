/*
 * Widens a boxed Integer to long; a null or non-Integer argument throws.
 */
package sevenz;

import java.util.function.ToLongFunction;

public final class IntegerToLongFunction implements ToLongFunction {
    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        return ((Integer) obj).longValue();
    }
}
