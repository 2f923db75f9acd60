/*
 * Circular dictionary window for an LZ decoder. buffer holds the last dictSize output bytes,
 * writePos is the next slot and fullSize counts the bytes filled so far. repeat copies a match
 * back into the window and keeps in pendingLen and pendingDist what lies past limit.
 */
package app.lzma;

import java.io.IOException;

import org.tukaani.xz.CorruptedInputException;

public final class LzDecoder {
    public final byte[] buffer;
    public final int dictSize;
    public int fullSize = 0;
    public int limit = 0;
    public int pendingDist = 0;
    public int pendingLen = 0;
    public int readPos = 0;
    public int writePos = 0;

    public LzDecoder(int dictSize) {
        this.dictSize = dictSize;
        this.buffer = new byte[dictSize];
    }

    // Copies bytes from dist + 1 positions back in the circular buffer, stopping at the limit.
    public final void repeat(int dist, int len) throws IOException {
        // A match may only reach bytes already written, so dist must be below fullSize.
        if (dist < 0 || dist >= this.fullSize) {
            throw new CorruptedInputException();
        }
        // For example, len 5 with 3 bytes left before limit copies 3 now and records pendingLen 2.
        int min = Math.min(this.limit - this.writePos, len);
        this.pendingLen = len - min;
        this.pendingDist = dist;
        int pos = this.writePos;
        // Example: dictSize 8, writePos 2, dist 3 gives -2, plus 8 is 6, so the copy reads from 6,
        // then 7, then wraps to 0.
        int back = (pos - dist) - 1;
        int size = this.dictSize;
        if (dist >= pos) {
            back += size;
        }
        do {
            int target = this.writePos;
            this.writePos = target + 1;
            byte[] buf = this.buffer;
            int next = back + 1;
            buf[target] = buf[back];
            if (next == size) {
                next = 0;
            }
            min--;
            back = next;
        } while (min > 0);
        if (this.fullSize < this.writePos) {
            this.fullSize = this.writePos;
        }
    }
}
