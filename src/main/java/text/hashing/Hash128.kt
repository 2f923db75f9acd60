/*
 * Hashes a string to 128 bits and returns them as hex text. hash reads the ASCII bytes in 16-byte
 * blocks, splits each block into two little-endian longs and mixes them into two running halves,
 * h1 and h2, which feed each other. A tail of 1 to 15 bytes is folded in once. Then the length is
 * mixed in, fmix64 scrambles each half, and both halves are printed. No state survives between
 * calls, because everything lives in locals and the two constants.
 */
package text.hashing

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder

class Hash128 : Hasher {
    companion object {
        /**
         * The two keys get these multipliers in opposite order: k1 is multiplied by C1, rotated,
         * then multiplied by C2, while k2 gets C2 first and C1 after.
         */
        private const val C1 = -0x783c846eeebdac2bL
        private const val C2 = 0x4cf5ad432745937fL
    }

    /**
     * Возвращает 128-битный хэш строки [data] в шестнадцатеричном виде.
     *
     * @param data входящая строка для хеширования
     * @return хэш в шестнадцатеричном виде
     */
    override fun hash(data: String): String {
        // Non-ASCII characters do not keep their values here; the charset's replacement byte is
        // hashed in their place.
        val bytes = data.toByteArray(Charsets.US_ASCII)
        // Counts the characters of data, not the bytes, and is mixed into both halves only at the
        // end.
        val length = data.length
        // Both halves start at zero, so for the empty string h1 and h2 stay 0 through every step
        // and the result is "00".
        var h1: Long = 0
        var h2: Long = 0

        // Process 16-byte blocks
        var buffer = ByteBuffer.wrap(bytes)
        // The block reads and the 8-byte tail reads decode the least significant byte first; the
        // default big-endian order would change every hash.
        buffer.order(ByteOrder.LITTLE_ENDIAN)
        // Stops when fewer than 16 bytes are left, so at most 15 remain. For example, 20 bytes
        // give one block and a 4-byte tail.
        while (buffer.remaining() >= 16) {
            run {
                // The two relative reads advance the position by 16: block bytes 0-7 become k1 and
                // bytes 8-15 become k2.
                val k1 = buffer.long
                val k2 = buffer.long
                // h1 is finished first and then added into h2, so h2 depends on the new h1 and the
                // order of these steps matters. Every product and sum wraps around on Long
                // overflow.
                h1 = h1 xor java.lang.Long.rotateLeft(k1 * C1, 31) * C2
                h1 = h1.rotateLeft(27)
                h1 += h2
                h1 = (h1 * 5) + 0x52dce729
                h2 = h2 xor java.lang.Long.rotateLeft(k2 * C2, 33) * C1
                h2 = h2.rotateLeft(31)
                h2 += h1
                h2 = (h2 * 5) + 0x38495ab5
            }
        }
        // compact copies the unread tail to index 0, and the flip that follows sets the limit to
        // the tail length with the position at 0. After that, remaining() is the tail size and
        // buffer[0]..buffer[14] index the tail directly. In the 20-byte example, bytes 16-19 end
        // up at indexes 0-3.
        buffer.compact()
        (buffer as Buffer).flip()

        // Turn the remaining 1..15 bytes into one or two little-endian longs:
        // the first 8 bytes go to k1, the rest to k2.
        if (buffer.remaining() > 0) {
            var k1: Long
            var k2: Long

            // Only 1..15 can occur here, so the else branch is not reached. For 1-7 bytes k2 stays
            // 0. From 8 bytes on, k1 is read whole and tail byte 8+i lands at bit 8*i of k2.
            when (buffer.remaining()) {
                1 -> {
                    k2 = 0
                    k1 = k2
                    // Masking with 0xff keeps a negative byte's sign from filling the upper bits,
                    // so byte -1 contributes 0xff, not -1. Byte i goes to bits 8*i and up.
                    k1 = k1 xor (buffer[0].toLong() and 0xff)
                }
                2 -> {
                    k2 = 0
                    k1 = k2
                    k1 = k1 xor ((buffer[1].toLong() and 0xff) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xff)
                }
                3 -> {
                    k2 = 0
                    k1 = k2
                    k1 = k1 xor ((buffer[2].toLong() and 0xff) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xff) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xff)
                }
                4 -> {
                    k2 = 0
                    k1 = k2
                    k1 = k1 xor ((buffer[3].toLong() and 0xff) shl 24)
                    k1 = k1 xor ((buffer[2].toLong() and 0xff) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xff) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xff)
                }
                5 -> {
                    k2 = 0
                    k1 = k2
                    k1 = k1 xor ((buffer[4].toLong() and 0xff) shl 32)
                    k1 = k1 xor ((buffer[3].toLong() and 0xff) shl 24)
                    k1 = k1 xor ((buffer[2].toLong() and 0xff) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xff) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xff)
                }
                6 -> {
                    k2 = 0
                    k1 = k2
                    k1 = k1 xor ((buffer[5].toLong() and 0xff) shl 40)
                    k1 = k1 xor ((buffer[4].toLong() and 0xff) shl 32)
                    k1 = k1 xor ((buffer[3].toLong() and 0xff) shl 24)
                    k1 = k1 xor ((buffer[2].toLong() and 0xff) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xff) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xff)
                }
                7 -> {
                    k2 = 0
                    k1 = k2
                    k1 = k1 xor ((buffer[6].toLong() and 0xff) shl 48)
                    k1 = k1 xor ((buffer[5].toLong() and 0xff) shl 40)
                    k1 = k1 xor ((buffer[4].toLong() and 0xff) shl 32)
                    k1 = k1 xor ((buffer[3].toLong() and 0xff) shl 24)
                    k1 = k1 xor ((buffer[2].toLong() and 0xff) shl 16)
                    k1 = k1 xor ((buffer[1].toLong() and 0xff) shl 8)
                    k1 = k1 xor (buffer[0].toLong() and 0xff)
                }
                8 -> {
                    k2 = 0
                    // Reads all 8 tail bytes as one little-endian long; the xor with the zero k2
                    // leaves k1 unchanged.
                    k1 = buffer.long
                    k1 = k1 xor k2
                }
                9 -> {
                    k2 = 0
                    k2 = k2 xor (buffer[8].toLong() and 0xff)
                    // The absolute gets above do not move the position, so this relative read
                    // still starts at tail byte 0.
                    k1 = buffer.long
                }
                10 -> {
                    k2 = 0
                    k2 = k2 xor ((buffer[9].toLong() and 0xff) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xff)
                    k1 = buffer.long
                }
                11 -> {
                    k2 = 0
                    k2 = k2 xor ((buffer[10].toLong() and 0xff) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xff) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xff)
                    k1 = buffer.long
                }
                12 -> {
                    k2 = 0
                    k2 = k2 xor ((buffer[11].toLong() and 0xff) shl 24)
                    k2 = k2 xor ((buffer[10].toLong() and 0xff) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xff) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xff)
                    k1 = buffer.long
                }
                13 -> {
                    k2 = 0
                    k2 = k2 xor ((buffer[12].toLong() and 0xff) shl 32)
                    k2 = k2 xor ((buffer[11].toLong() and 0xff) shl 24)
                    k2 = k2 xor ((buffer[10].toLong() and 0xff) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xff) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xff)
                    k1 = buffer.long
                }
                14 -> {
                    k2 = 0
                    k2 = k2 xor ((buffer[13].toLong() and 0xff) shl 40)
                    k2 = k2 xor ((buffer[12].toLong() and 0xff) shl 32)
                    k2 = k2 xor ((buffer[11].toLong() and 0xff) shl 24)
                    k2 = k2 xor ((buffer[10].toLong() and 0xff) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xff) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xff)
                    k1 = buffer.long
                }
                15 -> {
                    k2 = 0
                    k2 = k2 xor ((buffer[14].toLong() and 0xff) shl 48)
                    k2 = k2 xor ((buffer[13].toLong() and 0xff) shl 40)
                    k2 = k2 xor ((buffer[12].toLong() and 0xff) shl 32)
                    k2 = k2 xor ((buffer[11].toLong() and 0xff) shl 24)
                    k2 = k2 xor ((buffer[10].toLong() and 0xff) shl 16)
                    k2 = k2 xor ((buffer[9].toLong() and 0xff) shl 8)
                    k2 = k2 xor (buffer[8].toLong() and 0xff)
                    k1 = buffer.long
                }
                else -> throw java.lang.AssertionError("Code should not reach here!")
            }
            // The tail gets only the key mixing of the block loop, without the rotate, cross-add
            // and constant steps. For tails up to 8 bytes k2 is 0, so the h2 term is 0 and h2 is
            // unchanged.
            h1 = h1 xor (java.lang.Long.rotateLeft(k1 * C1, 31) * C2)
            h2 = h2 xor (java.lang.Long.rotateLeft(k2 * C2, 33) * C1)
        }
        // Inputs that differ only by trailing zero bytes add nothing in the tail, so only this
        // length term tells them apart.
        h1 = h1 xor length.toLong()
        h2 = h2 xor length.toLong()
        // These cross-adds, here and after fmix64, make each output half depend on both halves,
        // and they must run h1 first.
        h1 += h2
        h2 += h1
        h1 = fmix64(h1)
        h2 = fmix64(h2)
        h1 += h2
        h2 += h1
        // toHexString prints each half as unsigned lowercase hex without leading zeros. Each half
        // takes 1 to 16 digits, so the whole string takes 2 to 32, and a negative half always
        // fills 16.
        val longArray = longArrayOf(h1, h2)
        val resultBuilder = StringBuilder()
        for (l in longArray) {
            resultBuilder.append(java.lang.Long.toHexString(l))
        }
        return resultBuilder.toString()
    }

    // Final avalanche mix of a 64-bit half of the hash
    private fun fmix64(value: Long): Long {
        var k = value
        // ushr shifts in zeros, so the sign bit is not copied down. Each xor folds the top 31 bits
        // into the low ones before the multiply spreads them up again, and an input of 0 stays 0.
        k = (k xor (k ushr 33)) * -49064778989728563L
        k = (k xor (k ushr 33)) * -4265267296055464877L
        return k xor (k ushr 33)
    }
}
