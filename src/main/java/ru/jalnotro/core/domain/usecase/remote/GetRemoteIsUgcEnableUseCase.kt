package ru.jalnotro.core.domain.usecase.remote

interface GetRemoteIsUgcEnableUseCase {
    suspend fun isUgcEnabled(): Boolean
}
