/*
 * Runs a suspend block on the injected dispatcher and returns its value, or a Result failure
 * carrying one of the app's domain exceptions. Every failure is logged and then sorted by type.
 * For HTTP errors, the error body is also parsed with Gson into an ApiError. The status code then
 * chooses between unauthorized, conflict and generic API exceptions.
 */
package ru.jalnotro.network.domain

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import errors.ErrorResponse
import retrofit2.HttpException
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.entity.exception.ApiException
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import ru.jalnotro.core.domain.entity.exception.ConflictException
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.domain.entity.exception.NotAuthorizedException
import ru.jalnotro.core.domain.entity.exception.UnknownException
import ru.jalnotro.network.data.exception.NotAuthorizedIOException
import api.error.ApiError
import dispatchers.DispatcherProvider
import logging.AppLogger
import java.io.IOException

class SafeLauncherImpl(
    private val dispatcher: DispatcherProvider,
    private val gson: Gson
) : SafeRunner {
    /**
     * Branch order matters. JalnoTroException passes through unchanged. NotAuthorizedIOException
     * must be checked before IOException, its supertype, or it would become NoNetworkException.
     * Anything unmatched becomes UnknownException.
     */
    override suspend fun <T> runSuspendCatching(block: suspend CoroutineScope.() -> T): Result<T> {
        // withContext runs both the block and the error mapping on the injected dispatcher,
        // whatever the caller's context.
        return withContext(dispatcher) {
            runCatching {
                block()
            }.fold(
                onSuccess = { Result.success(it) },
                onFailure = { thr ->

                    AppLogger.error(thr, "Failed to get data")

                    val exception = when (thr) {
                        is JalnoTroException -> thr
                        is NotAuthorizedIOException -> NotAuthorizedException(error = null, cause = null)
                        is IOException -> NoNetworkException(cause = thr)
                        is HttpException -> {
                            // Parsing is best effort: a missing response, an empty body, or JSON
                            // that doesn't fit ErrorResponse leaves errorResponse null, and the
                            // exception is still built. string() consumes the body, so this is its
                            // only read.
                            val errorResponse = runCatching {
                                thr.response()?.errorBody()?.string()
                                    ?.let { gson.fromJson(it, ErrorResponse::class.java) }
                            }.getOrNull()?.let {
                                // userError and systemError are copied into userMessage and
                                // systemMessage, and the code is kept.
                                ApiError(
                                    code = it.code,
                                    userMessage = it.userError,
                                    systemMessage = it.systemError
                                )
                            }
                            // For example, 401 gives NotAuthorizedException, 409 gives
                            // ConflictException, and 500 gives ApiException with code 500. Each
                            // keeps the HttpException as its cause.
                            when (thr.code()) {
                                HTTP_UNAUTHORIZED -> NotAuthorizedException(
                                    error = errorResponse,
                                    cause = thr
                                )
                                HTTP_CONFLICT -> {
                                    ConflictException(
                                        error = errorResponse,
                                        cause = thr
                                    )
                                }
                                else -> ApiException(
                                    code = thr.code(),
                                    error = errorResponse,
                                    cause = thr
                                )
                            }
                        }
                        else -> UnknownException(
                            errorMessage = thr.message,
                            cause = thr
                        )
                    }

                    Result.failure(exception)
                }
            )
        }
    }

    private companion object {
        /**
         * HTTP status codes compared against HttpException.code() above.
         */
        private const val HTTP_UNAUTHORIZED = 401
        private const val HTTP_CONFLICT = 409
    }
}
