/*
 * Runs each authorization request on the supplied executor. It verifies the request token through
 * SelectAccountUseCase's bridge with the challenge id and device id, then reports to the
 * AuthListener. Futures are kept by request timestamp so cancel can interrupt them. Any exception
 * inside a task, including a null token, reaches the listener as IdTokenNotFoundException.
 */
package ru.telvolin.sso.webfromapp.usecases

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.network.AuthListener
import ru.telvolin.sso.network.AuthRequest
import ru.telvolin.sso.usecases.SessionController

internal class WebSessionController(
    private val executor: ExecutorService,
    private val selectAccountUseCase: SelectAccountUseCase,
    private val challengeId: String
) : SessionController {

    private val tasks = ConcurrentHashMap<Long, Future<*>>()

    override fun cancel() {
        // cancel(true) may interrupt running tasks. Entries remain in the map.
        tasks.keys.forEach {
            tasks[it]?.cancel(true)
        }
    }

    override fun beginWithListener(request: AuthRequest, callback: AuthListener) {
        // A second request with the same timestamp replaces the entry, so cancel can no longer
        // reach the earlier future.
        tasks[request.timeStamp] = executor.submit {
            try {
                runAuthorization(request, callback)
            } catch (e: Exception) {
                callback.onAuthError(IdTokenNotFoundException(e.toString()))
            }
        }
    }

    private fun runAuthorization(request: AuthRequest, callback: AuthListener) {
        with(selectAccountUseCase) {
            val verifyResult = challengeApi.fetchWithParams(
                challengeId,
                requireNotNull(request.token),
                deviceIdUseCase.getDeviceId()
            )

            // Every bridge failure is reported with this same message, whatever its cause.
            if (verifyResult.isFailure) {
                callback.onAuthError(IdTokenNotFoundException("Challenge api returns 401"))
                return
            }

            callback.onAuthSuccess(
                ValidatorResult.Success(
                    requireNotNull(request.token),
                    "auth_code_stub",
                    "https://auth-test.example/callback"
                )
            )
        }
    }

    override fun destroy() {
        // Only forgets the futures; tasks already running are not cancelled.
        tasks.clear()
    }
}
