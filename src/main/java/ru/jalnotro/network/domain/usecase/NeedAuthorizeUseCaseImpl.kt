package ru.jalnotro.network.domain.usecase

import app.callback.AuthorizeUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.model3.LoginResult
import ru.jalnotro.network.data.auth.AuthManager

/**
 * Each collection re-reads the token, so a collector sees the current state rather than a cached
 * answer.
 */
class NeedAuthorizeUseCaseImpl(
    private val authManager: AuthManager
) : AuthorizeUseCase {
    // Emits true when there is no successful result carrying a non-empty token
    override fun invoke(): Flow<Boolean> = flow {
        emit((authManager.getAccessToken() as? LoginResult.Success)?.token.isNullOrEmpty())
    }
}

/** The name the home screen gives the interface NeedAuthorizeUseCaseImpl answers. */
typealias NeedAuthorizeUseCase = AuthorizeUseCase
