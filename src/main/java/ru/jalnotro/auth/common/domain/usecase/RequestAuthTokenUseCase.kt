package ru.jalnotro.auth.common.domain.usecase

import app.auth.api.AuthTokenApi
import authmapping.toUserProfile
import auth.model.TokensRequest
import logging.AppLogger
import app.model3.UserProfile2 as UserProfile

public class RequestAuthTokenUseCase(public val authApi: AuthTokenApi) {

  /**
   * Logs any failure from token creation or profile mapping, then rethrows it, so callers still
   * receive the original exception.
   */
  public suspend operator fun invoke(phone: String, authorizationCode: String): UserProfile =
      runCatching { authApi.createTokens(TokensRequest(authorizationCode)) }
          .map { tokenCreated -> tokenCreated.toUserProfile(phone) }
          .onFailure { AppLogger.error(it, "Failed to request auth token") }
          .getOrThrow()
}
