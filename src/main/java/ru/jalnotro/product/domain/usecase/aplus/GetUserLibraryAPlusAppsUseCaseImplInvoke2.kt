package ru.jalnotro.product.domain.usecase.aplus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements no use-case interface; invoke is a plain member function.
 */
internal class GetUserLibraryAPlusAppsUseCaseImpl {

    // Collecting the flow always fails: the feature is not available yet
    fun invoke(): Flow<Nothing> = flow {
        throw IllegalStateException("Not implemented")
    }
}
