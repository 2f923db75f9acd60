@file:JvmName("SequencesTableKt")
@file:JvmMultifileClass

package kotlin.sequences

import androidx.core.view.a1_2

import ru.eltebex.chat_gui.chat.messages.MessagesViewModel

/**
 * A null s matches a null element.
 */
fun a(sequence: Sequence<String?>, s: String?) = sequence.contains(s)

// i is the default-argument mask: bit 1 keeps the default separator, bit 32 drops the transform
fun b(sequence: Sequence<Any?>, s: String?, function: ((Any?) -> CharSequence)?, i: Int): String =
    sequence.joinToString(
        separator = if ((i and 1) != 0) ", " else s!!,
        transform = if ((i and 32) != 0) null else function
    )

/**
 * Lazily yields the existing elements, then item.
 */
fun <T> c(sequence: Sequence<T>, item: MessagesViewModel.InitViewModel.Item) = sequence.plus(item)

/**
 * A negative i throws IllegalArgumentException.
 */
fun d(seq: a1_2, i: Int) = seq.take(i)
