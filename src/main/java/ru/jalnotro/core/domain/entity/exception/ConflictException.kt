package ru.jalnotro.core.domain.entity.exception

import api.error.ApiError
import retrofit2.HttpException

/**
 * Code is fixed at 409; error and cause come from the overrides.
 */
class ConflictException(
    override val error: ApiError?,
    override val cause: HttpException?
) : ApiException(409, null, null)
