/*
 * Lets at most limit bytes be read or skipped from source, decreasing remaining as it goes and
 * returning -1 once the budget is spent; closing it leaves source open.
 */
package io.bits;

import java.io.IOException;
import java.io.InputStream;

/**
 * Ограничивает чтение дочернего потока заданным числом байт.
 */
public final class LimitedInputStream extends InputStream {
    public final InputStream source;
    public long remaining;

    public LimitedInputStream(InputStream source, long limit) {
        this.source = source;
        this.remaining = limit;
    }

    @Override public int read() throws IOException {
        if (remaining <= 0) return -1;
        remaining--;
        return source.read();
    }

    @Override public int read(byte[] b, int off, int len) throws IOException {
        if (len == 0) return 0;
        if (remaining == 0) return -1;
        // Caps the request, e.g. len 100 with 30 left asks source for at most 30.
        int toRead = (int) Math.min(len, remaining);
        int n = source.read(b, off, toRead);
        if (n >= 0) remaining -= n;
        return n;
    }

    @Override public long skip(long n) throws IOException {
        // Subtracts only what source reports as skipped, which may be fewer than asked.
        long skipped = source.skip(Math.min(remaining, n));
        remaining -= skipped;
        return skipped;
    }

    @Override public void close() {
        // Дочерний поток не закрывается
    }
}
