/*
 * Exchanges an authorization code for tokens through the API and maps the response into an
 * AuthToken bound to the given phone.
 */
package ru.jalnotro.auth.common.domain.usecase

import app.auth.api.AuthTokenApi
import app.auth.mapping.toUserProfile
import auth.model.TokensRequest
import logging.AppLogger
import app.model3.AuthToken

public class RequestAuthTokenUseCase(public val authApi: AuthTokenApi) {

  /**
   * Failures are logged, then rethrown by getOrThrow, so callers still receive the original
   * exception.
   */
  public suspend operator fun invoke(phone: String, authorizationCode: String): AuthToken =
      runCatching { authApi.createTokens(TokensRequest(authorizationCode)) }
          .map { tokenCreated -> tokenCreated.toUserProfile(phone) }
          .onFailure { AppLogger.error(it, "Failed to request auth token") }
          .getOrThrow()
}
