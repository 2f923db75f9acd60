package ru.jalnotro.product.domain.usecase.aplus

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Implements no use-case interface; invoke is a plain member function.
 */
class GetUserLibraryAPlusAppsUseCaseImpl {

    // Collecting the flow always fails: the feature is not available yet
    fun invoke(): Flow<Nothing> = flow {
        throw IllegalStateException("Not implemented")
    }
}

/** The name the app's graph and the A+ home screen give this use case. */
typealias UserLibraryAplusAppsUseCaseImpl = GetUserLibraryAPlusAppsUseCaseImpl
