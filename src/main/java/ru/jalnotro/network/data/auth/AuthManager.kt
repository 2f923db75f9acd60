/*
 * Gets login tokens from an external auth service reached through Android service binding and
 * exposes them as suspend calls. getAccessToken, getRefreshedAccessToken and startAuth each queue
 * a continuation, then either call the bound service or bind to it first. Every outcome goes
 * through deliverResult, which stores the auth data and resumes all queued callers with the same
 * LoginResult. Outcomes come from fetchToken, the binder callback, a disconnect or a failed bind.
 * The refreshing, binding and authRequested flags are shared by callers, the service connection
 * and the IO coroutine, so the order in which they are set decides which path runs once the
 * service connects.
 */
package ru.jalnotro.network.data.auth

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import logging.AppLogger
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import mm.ErrorLogger
import app.model3.LoginResult
import ru.jalnotro.auth.ipc.IAuthService
import ru.jalnotro.auth.ipc.entity.AuthData
import ru.jalnotro.auth.ipc.entity.AuthResult
import ru.jalnotro.common.domain.usecase.CompositeLogger

class AuthManager(
    private val context: Context,
    logErrorUseCase: CompositeLogger,
) {

    private val logger: ErrorLogger = logErrorUseCase

    /**
     * Continuations of suspended callers; deliverResult drains the queue, so one result answers
     * every request queued before it.
     */
    private val pendingCallbacks = ConcurrentLinkedQueue<(LoginResult) -> Unit>()

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private var authService: IAuthService? = null

    /**
     * Set by getRefreshedAccessToken and cleared by deliverResult; fetchToken passes it to
     * authenticate to ask for a new token.
     */
    private var refreshing = false

    /**
     * True from the bindService call until the bind fails or the service disconnects, so
     * concurrent callers do not start a second bind.
     */
    private var binding = false

    internal var authData: AuthData? = null

    /**
     * Set when startAuth runs before the service is bound, so onServiceConnected registers the
     * callback instead of fetching a token.
     */
    private var authRequested = false

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            authService = IAuthService.Stub.asInterface(service)
            if (authRequested) {
                authRequested = false
                authService?.registerCallback("ru.jalnotro", authCallback)
            } else {
                fetchToken()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            authService = null
            binding = false
            deliverResult(null, LoginResult.Error)
        }
    }

    private val authCallback = AuthCallback(this)

    private fun fetchToken() {
        val handler = CoroutineExceptionHandler { _, exception ->
            logger.log("Unhandled exception at fetchToken", null, exception)
        }
        // Snapshot taken at launch, compared with the live flag after authenticate returns.
        val refresh = refreshing
        scope.launch(handler) {
            runCatching {
                val result = runCatching {
                    // A missing service and a thrown call both leave result null, which is
                    // delivered as LoginResult.Error.
                    authService?.authenticate("ru.jalnotro", authData?.token, refresh)
                }.onFailure {
                    AppLogger.error("Failed to getAuthData: ru.jalnotro, $refreshing")
                }.getOrNull()
                // A refresh asked for meanwhile has its own fetch, which answers every waiting request.
                if (!refresh && refreshing) return@launch
                if (result == null || result.code != 0) {
                    deliverResult(
                        null,
                        if (result == null) LoginResult.Error else toAuthState(result),
                    )
                } else {
                    deliverResult(result.authData, toAuthState(result))
                }
            }.onFailure { logger.log("Failed to fetch token", null, it) }
        }
    }

    /**
     * Calls the bound service, or starts a bind whose connection will fetch the token. If no
     * service matches or binding fails, every waiter gets Error. While a bind is already in
     * progress this does nothing, and the queued callback waits for onServiceConnected.
     */
    private fun ensureConnected() {
        when {
            authService != null -> {
                fetchToken()
            }

            !binding -> {
                val intent = buildAuthServiceIntent(context)
                if (intent != null) {
                    binding = true
                    val result = runCatching {
                        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                    }
                    // A false return or an exception from bindService both fall through, clearing
                    // the flag and reporting Error.
                    if (result.getOrDefault(false)) {
                        return
                    }
                    binding = false
                }
                deliverResult(null, LoginResult.Error)
            }
        }
    }

    /**
     * The callback is queued before connecting, so a result delivered during ensureConnected still
     * finds it.
     */
    suspend fun getAccessToken(): LoginResult = suspendCoroutine { continuation ->
        pendingCallbacks.offer { continuation.resume(it) }
        ensureConnected()
    }

    /** Like getAccessToken, but asks the auth service for a new token in place of the stored one. */
    suspend fun getRefreshedAccessToken(): LoginResult = suspendCoroutine { continuation ->
        pendingCallbacks.offer { continuation.resume(it) }
        refreshing = true
        ensureConnected()
    }

    /**
     * Clears refreshing and replaces the stored auth data, which is null on failure. It then polls
     * until the queue is empty. An exception from one callback is swallowed so the others are
     * still resumed.
     */
    internal fun deliverResult(
        authData: AuthData?,
        result: LoginResult,
    ) {
        refreshing = false
        this.authData = authData
        while (true) {
            val callback = pendingCallbacks.poll() ?: break
            runCatching { callback(result) }
        }
    }

    /**
     * Registers authCallback so the service reports back through onResult. With no bound service,
     * it sets authRequested and binds, delivering Error if no service is found or binding fails.
     */
    suspend fun startAuth(): LoginResult = suspendCoroutine { continuation ->
        pendingCallbacks.offer { continuation.resume(it) }
        val service = authService
        if (service != null) {
            service.registerCallback("ru.jalnotro", authCallback)
        } else {
            authRequested = true
            if (!binding) {
                val intent = buildAuthServiceIntent(context)
                if (intent != null) {
                    binding = true
                    val result = runCatching {
                        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                    }
                    if (!result.getOrDefault(false)) {
                        binding = false
                        deliverResult(null, LoginResult.Error)
                    }
                } else {
                    deliverResult(null, LoginResult.Error)
                }
            }
        }
    }

    // Code 0 with a non-blank token is a success, code 1 a cancellation, anything else an error.
    internal fun toAuthState(result: AuthResult): LoginResult {
        val token = result.authData?.token
        // For example, code 0 with a blank token gives Error, and code 1 gives Cancelled whatever
        // the token is.
        return when {
            result.code == 0 && !token.isNullOrBlank() -> LoginResult.Success(token)
            result.code == 1 -> LoginResult.Cancelled
            else -> LoginResult.Error
        }
    }

    companion object {

        private const val ACTION_REMOTE_AUTH = "ru.jalnotro.auth.ipc.REMOTE_AUTH"

        // Targets the first installed service that handles the remote auth action.
        private fun buildAuthServiceIntent(context: Context): Intent? {
            val baseIntent = Intent(ACTION_REMOTE_AUTH)
            val services = context.packageManager.queryIntentServices(baseIntent, 0)
            // An empty match list returns null, which callers turn into LoginResult.Error.
            if (services.isEmpty()) {
                return null
            }
            return Intent(baseIntent).apply {
                val serviceInfo = services[0].serviceInfo
                component = ComponentName(serviceInfo.packageName, serviceInfo.name)
            }
        }
    }
}
