package io.bits;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream, который никогда не закрывает wrapped поток.
 */
public final class NonClosingInputStream extends FilterInputStream {

    public NonClosingInputStream(InputStream in) {
        super(in);
    }

    /**
     * Lets a wrapper be closed by try-with-resources while the caller keeps using the inner
     * stream.
     */
    @Override
    public void close() throws IOException {
        // Ничего не делаем - защищаем внутренний поток от закрытия
    }
}
