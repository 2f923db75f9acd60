package ru.telvolin.analytics.sdk

/**
 * Returns 0u if hashing throws. Negative hash codes become large unsigned values, e.g. -1 gives
 * 4294967295.
 */
internal fun String.murmurHash(): UInt {
    return runCatching {
        com.google.common.hash.Hashing.murmur3_32_fixed()
            .hashString(this, Charsets.UTF_8)
            .hashCode()
            .toUInt()
    }.getOrElse { 0u }
}


// Replaces the characters from start up to the last endOffset ones (the whole rest if the string is shorter) with '#'; returns "" on failure
internal fun String.truncateWithMarker(start: Int, endOffset: Int): String {
    val end = if (length - endOffset > 0) length - endOffset else length
    return runCatching {
        replaceRange(start, end, "#".repeat(end)).toString()
    }.getOrElse { "" }
}

/**
 * For a 20-character value, the first 7 characters become '#' and the last 13 are kept.
 */
internal fun shorten(value: String) = value.truncateWithMarker(0, 13)
