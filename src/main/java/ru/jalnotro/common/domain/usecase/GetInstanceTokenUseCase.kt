package ru.jalnotro.common.domain.usecase

interface GetInstanceTokenUseCase {
    operator fun invoke()
}
