package ru.jalnotro.analytics.domain.usecase

import analyticsapi.GetClientIdUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ru.jalnotro.analytics.manager.ClientIdProviderImpl

/**
 * Use case for getting the client ID
 */
class GetClientIdUseCaseImpl(val clientIdProvider: ClientIdProviderImpl) : GetClientIdUseCase {
    /**
     * Invokes the use case
     *
     * @return A flow emitting the client ID
     */
    operator fun invoke(): Flow<String> = flow {
        // A cold flow: the provider is queried on each collection, and nothing runs until
        // something collects.
        emit(clientIdProvider.getClientId())
    }
}
