package ru.jalnotro.core.utils.extensions

import androidx.paging.s_2

/**
 * b must be a Throwable; it is wrapped as a failed Result.
 */
fun s_2.a_2.toFailureResult(): Result<Nothing> {
    return Result.failure(b)
}
