package ru.jalnotro.core.domain.entity.exception

import api.error.ApiError
import java.net.HttpURLConnection

/**
 * Ошибка если требуется авторизация для выполнения действий
 */
class NotAuthorizedException(
    override val error: ApiError? = null,
    override val cause: Throwable? = null
) : ApiException(HttpURLConnection.HTTP_UNAUTHORIZED, null, null)
