/*
 * Conflict (409) API exception; the given error and cause are exposed through the overridden
 * properties rather than passed to the parent constructor.
 */
package ru.jalnotro.core.domain.entity.exception

import api.error.ApiError
import retrofit2.HttpException
import java.net.HttpURLConnection

class ConflictException(
    override val error: ApiError?,
    override val cause: HttpException?
) : ApiException(HttpURLConnection.HTTP_CONFLICT, null, null)
