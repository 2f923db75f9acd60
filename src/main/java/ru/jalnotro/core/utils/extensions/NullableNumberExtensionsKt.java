package ru.jalnotro.core.utils.extensions;

/**
 * Расширения для nullable чисел
 */
public final class NullableNumberExtensionsKt {
    
    /**
     * Получить значение или 0 если null
     */
    public static final int intOrZero(java.lang.Integer $this$intOrZero) {
        // A null Integer yields 0, so the result cannot tell null apart from a real zero.
        return $this$intOrZero != null ? $this$intOrZero.intValue() : 0;
    }
    
    /**
     * Получить значение или 0 если null
     */
    public static final long longOrZero(java.lang.Long $this$longOrZero) {
        return $this$longOrZero != null ? $this$longOrZero.longValue() : 0L;
    }
}
