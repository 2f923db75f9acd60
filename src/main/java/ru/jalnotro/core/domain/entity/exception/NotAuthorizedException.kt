package ru.jalnotro.core.domain.entity.exception

import api.error.ApiError

/**
 * Ошибка если требуется авторизация для выполнения действий
 */
class NotAuthorizedException(
    override val error: ApiError? = null,
    override val cause: Throwable? = null
) : ApiException(401, null, null)
