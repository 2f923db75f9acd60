package ru.jalnotro.core.utils.extensions

import androidx.paging.LoadState

/**
 * The paging error is wrapped as a failed Result.
 */
fun LoadState.Error.toFailureResult(): Result<Nothing> {
    return Result.failure(error)
}
