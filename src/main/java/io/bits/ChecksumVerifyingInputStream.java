/*
 * Wraps a stream whose next length bytes must match a given CRC-32: every byte read or skipped
 * feeds the checksum, and the read that brings remaining to zero compares it. The standard
 * InputStream methods delegate to readVerified and skipVerified and rethrow their IOException
 * unchanged through sneakyThrow.
 */
package io.bits;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * {@link InputStream}, в который по мере чтения каждого байта чтение которого произошло, дописывается обновление CRC-32.
 *
 * В конце потока, чтение которого завершено, проверяется, что CRC-32 совпадает с переданным значением, если не совпадает
 * возбуждается исключение.
 */
public final class ChecksumVerifyingInputStream extends InputStream {

    public final InputStream source;
    public final Checksum checksum = new CRC32();
    public final long expectedChecksum;
    /**
     * Bytes still to be checked; buffered reads are capped by it, and reads return -1 once it
     * reaches zero.
     */
    public long remaining;

    public ChecksumVerifyingInputStream(InputStream source, long length, long expectedChecksum) {
        this.source = source;
        this.expectedChecksum = expectedChecksum;
        remaining = length;
    }

    public final void closeInput() throws IOException {
        source.close();
    }

    public final int readVerified() throws IOException {
        if (remaining <= 0) return -1;

        int byte_ = source.read();
        if (byte_ >= 0) {
            checksum.update(byte_);
            remaining -= 1;
        }
        // Example: with length 3, the third byte read drops remaining to 0 and triggers the
        // comparison.
        if (remaining == 0 && expectedChecksum != checksum.getValue()) {
            throw new IOException("Checksum verification failed");
        }
        return byte_;
    }

    public final int readVerified(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (remaining <= 0) return -1;

        // Never asks past the checked region, e.g. a 4096-byte request with 10 remaining asks for
        // 10; the int cast holds because the value is at most length.
        int bytesRead = source.read(buffer, offset, (int) Math.min(length, remaining));
        if (bytesRead >= 0) {
            checksum.update(buffer, offset, bytesRead);
            remaining -= bytesRead;
        }
        // The check runs on the read that completes length.
        if (remaining <= 0 && expectedChecksum != checksum.getValue()) {
            throw new IOException("Checksum verification failed");
        }
        return bytesRead;
    }

    @Override
    public void close() {
        try {
            closeInput();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read() {
        try {
            return readVerified();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public long skip(long n) {
        try {
            return skipVerified(n);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Consumes at most one byte through readVerified, whatever n is, so skipped data still enters
     * the checksum; returns 1 or 0.
     */
    public final long skipVerified(long n) throws IOException {
        return readVerified() >= 0 ? 1L : 0L;
    }

    @Override
    public int read(byte[] b) {
        try {
            return readVerified(b, 0, b.length);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public int read(byte[] b, int off, int len) {
        try {
            return readVerified(b, off, len);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Пробрасывает проверяемое исключение без обёртки
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException, so no throws clause is needed; the
        // erased cast leaves the original exception unchanged, and the return type lets callers
        // write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
