package ru.jalnotro.core.utils.extensions

/**
 * Получить значение или 0 если null
 */
// A null Int yields 0, so the result cannot tell null apart from a real zero.
fun Int?.intOrZero(): Int = this ?: 0

/**
 * Получить значение или 0 если null
 */
fun Long?.longOrZero(): Long = this ?: 0L
