/*
 * Reports whether the stored auth token marks a first login, passing a missing token or flag
 * through isTrueValue.
 */
package ru.jalnotro.auth.common.domain.usecase

import authapi.GetIsFirstLoginUseCase
import app.util.isTrueValue

class GetIsFirstLoginUseCaseImpl(
    private val getStoredAuthTokenUseCase: GetStoredAuthTokenUseCaseImpl
) : GetIsFirstLoginUseCase {
    override suspend fun isFirstLogin(): Boolean {
        return getStoredAuthTokenUseCase()?.isFirstLogin.isTrueValue()
    }
}
