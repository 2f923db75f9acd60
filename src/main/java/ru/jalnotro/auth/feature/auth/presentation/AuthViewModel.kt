/*
 * Runs the auth flow from an activity-scoped ViewModel that owns a binding to AuthService. On
 * creation, it starts that service in the foreground, binds to it, and after a short delay tells
 * the UI to show either the sign-in screen or account selection, depending on stored accounts.
 * onAuthResult compares the returned state with the one sent, records analytics, and reports
 * either the selected user or a failure to the service before emitting Finish. Until the service
 * connects, authService is null and calls on it are skipped. onCleared reports an unfinished flow,
 * then unbinds.
 */
package ru.jalnotro.auth.feature.auth.presentation

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.action.createEvent
import app.domain.price.ChannelFlowHolder
import app.domain.price.setValue
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import ru.jalnotro.auth.common.domain.service.AuthService
import ru.jalnotro.auth.common.domain.service.AuthSessionService
import ru.jalnotro.auth.common.domain.usecase.AnalyticsEventUseCase
import ru.jalnotro.auth.common.domain.usecase.AnalyticsLoggingUseCase
import ru.jalnotro.auth.common.domain.usecase.AnalyticsTrackingUseCase
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.entity.ScreenName
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.data.AuthResult
import app.serviceuser.ServiceUser

class AuthViewModel @Inject constructor(
    application: Application,
    private val identityTokenRepository: Provider<IdentityTokenRepository>,
    private val recordMtsIdCallbackEventUseCase: AnalyticsTrackingUseCase,
    val recordMtsIdRedirectEventUseCase: AnalyticsEventUseCase,
    private val recordMtsIdInitEventUseCase: AnalyticsLoggingUseCase,
) : AndroidViewModel(application) {

    /**
     * Carries screen choices, service results and Finish, exposed to observers as eventsFlow.
     */
    val events = ChannelFlowHolder<AuthEvent>()
    val eventsFlow = events.asFlow()

    /**
     * Gates each Finish emitted by onAuthResult; it starts true.
     */
    var initialized = true

    var authService: AuthSessionService? = null
    /**
     * Set once the user either succeeded or failed, and read by onCleared to decide whether the
     * activity's destruction is reported.
     */
    var authorizationCompleted = false

    /**
     * This flag and pendingState are read only when the service connects. A pending state
     * registers a result callback, and a requested session cancels the service timeout; values set
     * after connection have no effect here.
     */
    var sessionRequested = false
    var pendingState: String? = null

    private val connection = object : ServiceConnection {

        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            // The binder is cast to the service's local binder; any other binder type throws
            // ClassCastException.
            authService = (service as AuthService.LocalBinder)
                .getService()
            pendingState?.let {
                // Each service result becomes SetResult followed by Finish, in that order.
                authService?.registerResultCallback(it) { result ->
                    events.setValue(AuthEvent.SetResult(result))
                    events.setValue(AuthEvent.Finish)
                }
            }
            if (sessionRequested) {
                authService?.cancelTimeout()
            }
        }

        // Nothing is cleared on disconnect, so authService keeps the last service reference.
        override fun onServiceDisconnected(arg0: ComponentName) {
        }

    }

    init {
        // Starting the service, not only binding to it, keeps it running after unbindService in
        // onCleared until it is stopped.
        ContextCompat.startForegroundService(
            application,
            Intent("ru.jalnotro.auth.common.domain.service.START_FOREGROUND", null, application, AuthService::class.java)
        )
        application.bindService(
            Intent(application, AuthService::class.java),
            connection,
            Context.BIND_AUTO_CREATE
        )
        viewModelScope.launch {
            // After 500 ms, an empty account list yields ShowAuthScreen(false, null) and any
            // stored account yields ShowAccountSelection.
            delay(500)
            events.setValue(
                if (identityTokenRepository.get().getAccounts().isEmpty())
                    AuthEvent.ShowAuthScreen(false, null)
                else
                    AuthEvent.ShowAccountSelection
            )
        }
    }

    fun recordInit(state: String, redirectUrl: String) {
        // Analytics errors are swallowed so recording the init event cannot break the fragment's
        // setup.
        runCatching {
            recordMtsIdInitEventUseCase.analyticsManager.handle(
                AnalyticsEventName.MTCID_INIT.createEvent(
                    customOptions = mapOf("state" to state, "redirectUrl" to redirectUrl),
                )
            )
        }
    }

    fun onAuthResult(authResult: AuthResult, initialState: String, trackCallback: Boolean) {
        authorizationCompleted = true
        if (trackCallback) {
            val calledState = runCatching {
                Uri.parse(authResult.redirectUrl)
                    .getQueryParameter("state")
            }.getOrNull()
            if (initialState != calledState) {
                AppLogger.i("Auth states are not equal $initialState!=$calledState")
            }
            val callbackState = calledState ?: ""
            // The callback event is recorded before the mismatch check, so mismatched callbacks
            // are tracked as well.
            runCatching {
                recordMtsIdCallbackEventUseCase.analyticsManager.handle(
                    AnalyticsEventName.MTCID_AUTH_CALLBACK.createEvent(
                        screenName = ScreenName.Auth,
                        customOptions = mapOf("state" to callbackState),
                    )
                )
            }
            if (initialState != calledState) {
                authService?.onUserSelectFailed(IllegalStateException("Auth state does not match"))
                if (initialized) {
                    events.setValue(AuthEvent.Finish)
                }
                return
            }
        }
        // Reached when the states match, or when trackCallback is false and the check is skipped
        // entirely.
        authService?.onUserSelected(
            ServiceUser(
                authResult.account.msisdn,
                authResult.code,
                authResult.account.name,
                authResult.account.guid,
            )
        )
        if (initialized) {
            events.setValue(AuthEvent.Finish)
        }
    }

    override fun onCleared() {
        // Only an unfinished flow is reported as the activity being destroyed; the success path
        // and both fragment error paths set authorizationCompleted first.
        if (!authorizationCompleted) {
            authService?.onActivityDestroyed()
        }
        // Unbinding happens whether or not the service ever connected.
        getApplication<Application>().unbindService(connection)
        super.onCleared()
    }
}
