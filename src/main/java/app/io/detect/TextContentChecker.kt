package app.io.detect

import java.io.EOFException
import okio.Buffer

/**
 * Detects whether a buffered source looks like plain text (not binary).
 *
 * Copies up to 64 bytes and inspects at most 16 code points of them.
 */
object TextContentChecker {
    fun Buffer.isPlainText(): Boolean {
        return try {
            val sample = Buffer().also {
                // Copies at most 64 bytes from offset 0 into a separate sample, so the checks
                // below read only that sample.
                copyTo(it, 0L, size.coerceAtMost(64L))
            }
            // Any control character other than whitespace marks the content as binary
            for (i in 0 until 16) {
                // A sample shorter than 16 code points stops early; an empty source counts as
                // plain text.
                if (sample.exhausted()) {
                    break
                }
                val codePoint = sample.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (_: EOFException) {
            false
        }
    }
}
