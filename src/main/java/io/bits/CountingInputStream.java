/*
 * Passes reads through to the wrapped stream and adds each byte actually returned to count;
 * BitReader wraps its source in this class.
 */
package io.bits;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Считает прочитанные байты.
 * Счётчик увеличивается только при фактическом чтении (read returns != -1).
 */
public final class CountingInputStream extends FilterInputStream {

    public long count;

    public CountingInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int byteRead = in.read();
        if (byteRead >= 0) {
            count++;
        }
        return byteRead;
    }

    @Override
    public int read(byte[] b) throws IOException {
        // Goes through the three-argument read so the bytes are counted there, once.
        return this.read(b, 0, b.length);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // Zero-length requests return 0 without touching the wrapped stream or count.
        if (len == 0) {
            return 0;
        }
        int bytesRead = in.read(b, off, len);
        if ((long)bytesRead != -1L && bytesRead >= 0) {
            count += bytesRead;
        }
        return bytesRead;
    }
}
