package io.bits;

/**
 * Вспомогательный класс для массивов byte.
 */
public final class Buffers {
    /** Общий буфер на 4096 байт. */
    public static final byte[] BUFFER = new byte[4096];
}
