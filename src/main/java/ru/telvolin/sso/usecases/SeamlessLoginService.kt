/*
 * Runs seamless login requests on a single-thread executor that is created on demand. Each
 * submitted task is tracked by the request's timeStamp so it can be cancelled. The worker fetches
 * the token URL with SDK headers and drops the result if its task was cancelled or removed.
 * Otherwise it validates the result and reports success or error to the listener on the main
 * thread. destroy shuts the executor down and clears the tasks, and a later request creates a new
 * executor.
 */
package ru.telvolin.sso.usecases

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.data.TokenValidationError
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.AuthListener
import ru.telvolin.sso.network.AuthRequest
import ru.telvolin.sso.network.ResponseValidator
import ru.telvolin.sso.network.TokenFetcher
import ru.telvolin.sso.utils.getSdkHeaders
import ru.telvolin.sso.utils.postToMain

internal class SeamlessLoginService(
    private val urlSource: TokenFetcher,
    private var executor: ExecutorService?
) : SessionController {

    private val tasks = ConcurrentHashMap<Long, Future<*>>()

    override fun cancel() {
        // Cancels with interruption but leaves the futures in the map, so performLogin sees them
        // as cancelled rather than missing.
        tasks.forEach { task -> tasks[task.key]?.cancel(true) }
    }

    override fun beginWithListener(request: AuthRequest, callback: AuthListener) {
        with(request) {
            val executeListener: Future<*> = (
                executor ?: Executors.newFixedThreadPool(1).also {
                    executor = it
                }
                ).submit {
                    this@SeamlessLoginService.performLogin(request, callback)
                }
            // Tasks are keyed by timeStamp. A second request with the same timeStamp replaces the
            // first, and cancel() can then no longer reach the first.
            tasks[timeStamp] = executeListener
        }
    }

    companion object {
        fun SeamlessLoginService.performLogin(request: AuthRequest, callback: AuthListener) {
            try {
                val receivedToken = urlSource.fetch(request.buildUrl(), getSdkHeaders(request.clientId))
                val timeStamp = request.timeStamp
                // Skip the result when the task was cancelled or removed meanwhile
                if (tasks.isEmpty() || tasks[timeStamp] == null) {
                    return
                }
                tasks[timeStamp]?.takeIf(Future<*>::isCancelled)?.also { return }

                postToMain {
                    // Validation runs on the main thread. A null result is reported as a
                    // TokenValidationError for the request's msisdn.
                    val result = ResponseValidator(request).validateUrl(receivedToken)

                    when (result) {
                        null -> callback.onAuthError(TokenValidationError(request.msisdn))
                        is ValidatorResult.Error -> callback.onAuthError(result.e)
                        is ValidatorResult.Success -> callback.onAuthSuccess(result)
                    }
                }
            } catch (e: Exception) {
                SSOAccountDependencies.logger?.log(SSOLog.Error("loginSeamLess error", SSOLogCategory.SEAMLESS, e))
                // Errors from building the URL or fetching are logged and reported, even when the
                // task was cancelled meanwhile.
                postToMain { callback.onAuthError(e) }
            }
        }
    }

    override fun destroy() {
        (executor ?: Executors.newFixedThreadPool(1)).shutdown()
        tasks.clear()
        executor = null
    }
}
