/*
 * Reads values of up to 63 bits from a byte stream in little- or big-endian bit order. readBits
 * pulls whole bytes through the counting wrapper into bitBuffer until enough bits are held, then
 * takeBits cuts them off; bitCount tracks how many buffered bits are still unread. Little-endian
 * fills and drains from the low end, while big-endian appends each byte at the low end and takes
 * bits from the top.
 */
package io.bits;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public final class BitReader implements Closeable {

    /**
     * MASKS[i] has the low i bits set, e.g. MASKS[3] is 7; MASKS[0] stays 0.
     */
    public static final long[] MASKS = new long[64];

    static {
        for (int i = 1; i <= 63; i++) {
            MASKS[i] = (MASKS[i - 1] << 1) + 1;
        }
    }

    public final CountingInputStream input;
    public final ByteOrder byteOrder;

    public long bitBuffer;
    public int bitCount;

    public BitReader(InputStream in, ByteOrder byteOrder) {
        this.input = new CountingInputStream(in);
        this.byteOrder = byteOrder;
    }

    public final long readBits(int count) throws IOException {
        if (count < 0 || count > 63) throw new IOException("count must not be negative or greater than 63");

        boolean eof = false;
        // Stops at 57 so one more byte always fits in the 64-bit buffer (56 + 8).
        while (bitCount < count && bitCount < 57) {
            long b = input.read();
            if (b < 0) {
                eof = true;
                break;
            }

            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                bitBuffer |= (b << bitCount);
            } else {
                bitBuffer = (bitBuffer << 8) | b;
            }
            bitCount += 8;
        }

        // Bits already buffered are kept, so a later, smaller request can still be served.
        if (eof) return -1;

        // Reached only for 58 to 63 bits; e.g. count 63 with 60 buffered takes 3 bits from the
        // next byte and keeps its other 5.
        if (bitCount < count) {
            // Недостающие биты берутся из следующего байта, его остаток становится новым буфером
            int overflow = count - bitCount;
            int bitsToAddCount = 8 - overflow;
            long nextByte = input.read();
            if (nextByte >= 0) {
                long leftover;
                if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                    long bitsToAdd = nextByte & MASKS[overflow];
                    bitBuffer |= (bitsToAdd << bitCount);
                    nextByte >>>= overflow;
                    leftover = nextByte & MASKS[bitsToAddCount];
                } else {
                    bitBuffer = bitBuffer << overflow;
                    long bitsToAdd = (nextByte >>> bitsToAddCount) & MASKS[overflow];
                    bitBuffer |= bitsToAdd;
                    leftover = nextByte & MASKS[bitsToAddCount];
                }
                nextByte = bitBuffer & MASKS[count];
                bitBuffer = leftover;
                bitCount = bitsToAddCount;
            }
            return nextByte;
        }
        return takeBits(count);
    }

    public final long takeBits(int count) {
        long result;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            result = bitBuffer & MASKS[count];
            bitBuffer >>>= count;
        } else {
            result = bitBuffer >> (bitCount - count) & MASKS[count];
        }
        bitCount -= count;
        return result;
    }

    @Override
    public final void close() throws IOException {
        input.close();
    }
}
