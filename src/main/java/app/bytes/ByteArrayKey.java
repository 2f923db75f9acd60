/*
 * Wraps a byte array as a map or set key whose equality and hash follow the array's contents, not
 * the array's identity.
 */
package app.bytes;

import java.util.Arrays;

public final class ByteArrayKey {

    public ByteArrayKey(byte[] bytes) {
        this.bytes = bytes;
        // The hash is cached here, so the array must not change after construction.
        contentHash = Arrays.hashCode(bytes);
    }

    public final byte[] bytes;
    public final int contentHash;

    @Override
    public final boolean equals(Object another) {
        if (!(another instanceof ByteArrayKey)) {
            return false;
        }
        byte[] anotherBytes = ((ByteArrayKey) another).bytes;
        return Arrays.equals(bytes, anotherBytes);
    }

    @Override
    public final int hashCode() {
        return contentHash;
    }
}
