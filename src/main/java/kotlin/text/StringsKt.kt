/*
 * Single-call forwards to kotlin.text extensions for replacing, splitting, prefix and suffix
 * tests, substrings, searching and StringBuilder edits, several pinning fixed arguments such as
 * case-insensitive matching.
 */
@file:JvmName("StringsTableKt")
@file:JvmMultifileClass

package kotlin.text

import kotlin.ExperimentalStdlibApi
import kotlin.SinceKotlin

fun A(text: String, oldValue: String, newValue: String) = text.replace(oldValue, newValue)

/**
 * oldValue is the replacement for everything before the last '.', and newValue is returned when
 * there is no '.': with "x", "a.b.txt" becomes "x.txt".
 */
fun B(text: String, oldValue: String, newValue: String) = text.replaceBeforeLast('.', oldValue, newValue)

fun C(text: String, oldValue: String, newValue: String) = text.replaceFirst(oldValue, newValue)

/**
 * Replaces from start inclusive to end exclusive; an end below start throws
 * IndexOutOfBoundsException.
 */
fun D(sequence: CharSequence, start: Int, end: Int, replacement: String) = sequence.replaceRange(start, end, replacement)

fun E(text: String): CharSequence = (text as CharSequence).reversed()

fun F(sequence: CharSequence, chars: CharArray) = sequence.split(*chars)

// mask is the default-argument mask: bit 4 keeps the default limit
fun G(sequence: CharSequence, strings: Array<String>, limit: Int, mask: Int) =
    sequence.split(*strings, limit = if ((mask and 4) != 0) 0 else limit)

fun H(text: String, prefix: String) = text.startsWith(prefix, true)

fun I(text: String, prefix: String, start: Int) = text.startsWith(prefix, start, true)

fun J(sequence: CharSequence, c: Char) = sequence.startsWith(c)

fun K(text: String, prefix: String) = text.startsWith(prefix)

fun L(text: String, prefix: String, start: Int) = text.startsWith(prefix, start)

/**
 * Returns the whole text when it has no '$'; "a$b" gives "b".
 */
fun M(text: String) = text.substringAfter('$')

fun N(text: String, delimiter: String) = text.substringAfter(delimiter)

/**
 * Without a '.' the result is empty rather than the whole text; "photo.jpg" gives "jpg".
 */
fun O(text: String) = text.substringAfterLast('.', "")

fun P(text: String) = text.substringAfterLast("/")

fun Q(text: String, c: Char) = text.substringAfterLast(c)

fun R(text: String, c: Char) = text.substringBefore(c)

fun S(text: String, delimiter: String) = text.substringBefore(delimiter)

fun T(text: String) = text.substringBeforeLast(".")

fun U(text: String, c: Char) = text.substringBeforeLast(c)

fun V(text: String) = text.trimMargin()

fun a(builder: StringBuilder, vararg strings: String) {
    builder.append(*strings)
}

@SinceKotlin("1.3")
fun b(builder: StringBuilder) {
    builder.clear()
}

@SinceKotlin("1.4")
fun c(chars: CharArray, start: Int) = chars.concatToString(start, 8)

fun d(sequence: CharSequence) = sequence.contains(',', true)

fun e(text: String, other: String) = text.contains(other, true)

fun f(sequence: CharSequence, c: Char) = sequence.contains(c)

fun g(sequence: CharSequence, text: String) = sequence.contains(text)

@SinceKotlin("1.5")
fun h(text: String?, other: String?) = text.contentEquals(other, true)

fun i(builder: StringBuilder) {
    // maxOf keeps the length at 0 for an empty builder, since a negative length would throw;
    // otherwise the last char is dropped.
    builder.setLength(maxOf(0, builder.length - 1))
}

fun j(text: String) = text.endsWith(".class", true)

fun k(sequence: CharSequence) = sequence.endsWith(".xml")

fun l(sequence: CharSequence, c: Char) = sequence.endsWith(c)

fun m(text: String, suffix: String) = text.endsWith(suffix)

fun o(text: String?, other: String?) = text.equals(other)

// mask is the default-argument mask: bit 2 keeps the default start index
fun p(sequence: CharSequence, c: Char, start: Int, mask: Int) =
    sequence.indexOf(c, if ((mask and 2) != 0) 0 else start)

fun q(text: String, other: String) = text.indexOf(other)

// mask is the default-argument mask: bit 2 keeps the default start index
fun r(sequence: CharSequence, c: Char, start: Int, mask: Int) =
    sequence.lastIndexOf(c, if ((mask and 2) != 0) sequence.lastIndex else start)

fun s(text: String, other: String) = text.lastIndexOf(other)

/**
 * "7" with length 3 gives "007"; text already that long is unchanged, and a negative length
 * throws.
 */
fun t(text: String, length: Int) = text.padStart(length, '0')

/**
 * Compares length chars from start, ignoring case, with the front of "Infinity": "-inf" with start
 * 1 and length 3 gives true; out-of-range regions give false.
 */
fun u(text: String, start: Int, length: Int) = text.regionMatches(start, "Infinity", 0, length, true)

fun v(text: String, prefix: String) = text.removePrefix(prefix)

fun w(text: String) = text.removeSuffix("Client")

/**
 * Strips the quotes only when both ends have one, so a text with just a leading quote is returned
 * unchanged.
 */
fun x(text: String) = text.removeSurrounding("\"")

fun y(text: String, n: Int) = text.repeat(n)

fun z(text: String, oldChar: Char, newChar: Char) = text.replace(oldChar, newChar)
