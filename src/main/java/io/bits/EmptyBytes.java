package io.bits;

/**
 * Вспомогательный класс для пустого массива байт.
 */
public final class EmptyBytes {
    /**
     * A zero-length array has no elements, so one instance can be shared.
     */
    public static final byte[] EMPTY = new byte[0];
}
