/*
 * Passes every read straight through to the wrapped buffered stream and returns its result
 * unchanged, including -1 at end of stream. The owner is only dereferenced after successful reads.
 */
package sevenz;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;

public final class TrackedInputStream extends FilterInputStream {
    public final BannerItem owner;

    public TrackedInputStream(BannerItem bannerItem, BufferedInputStream bufferedInputStream) {
        super(bufferedInputStream);
        this.owner = bannerItem;
    }

    @Override
    public final int read() throws IOException {
        int read = this.in.read();
        if (read >= 0) {
            this.owner.getClass();
        }
        return read;
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        // Delegates to the three-argument overload so that all bulk reads share one path.
        return read(bArr, 0, bArr.length);
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        // A zero-length request returns 0 without touching the wrapped stream, so it never reports
        // -1 even at end of stream.
        if (i2 == 0) {
            return 0;
        }
        int read = this.in.read(bArr, i, i2);
        if (read >= 0) {
            this.owner.getClass();
        }
        return read;
    }
}
