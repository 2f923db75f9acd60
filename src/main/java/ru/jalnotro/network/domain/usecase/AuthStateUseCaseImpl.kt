package ru.jalnotro.network.domain.usecase

/**
 * The auth-state use case built on AuthManager is NeedAuthorizeUseCaseImpl.
 */
internal typealias AuthStateUseCaseImpl = NeedAuthorizeUseCaseImpl
