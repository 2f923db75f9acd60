/*
 * Authenticates callers and hands them an AuthResult, serving remote clients through an AIDL stub
 * and the in-process auth screen through a local binder that exposes AuthSessionService. A remote
 * client either calls authenticate and blocks for a token, or registers a callback. In the
 * callback case a stored token is answered at once; otherwise AuthActivity is started and later
 * reports back through onUserSelected, onUserSelectFailed, onActivityDestroyed or cancelTimeout.
 * Every outcome goes to every queued callback, and those callbacks are then removed from the
 * queue. All lateinit fields and the coroutine scope are filled in onCreate, so no binder or start
 * call may run before it.
 */
package ru.jalnotro.auth.common.domain.service

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import dagger.internal.Preconditions
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import app.auth.api.AuthTokenApi
import android.content.pm.ServiceInfo
import authdi.AuthComponent
import app.auth.mapping.AuthResultMapper
import app.model3.AuthToken
import authapi.GetStoredAuthTokenUseCase
import dagger.hilt.android.EntryPointAccessors
import domain.DecodeJwtTokenUseCase
import sync.CreateSyncNotificationChannelUseCase
import sync.SyncUserSettingsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.common.ConditionCheck
import ru.jalnotro.R
import ru.jalnotro.auth.common.domain.usecase.GetAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.LogoutUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.RefreshAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.RequestAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.RevokeAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.UpdateUserUseCase
import ru.jalnotro.auth.feature.auth.presentation.AuthActivity
import ru.jalnotro.auth.ipc.IAuthCallback
import ru.jalnotro.auth.ipc.IAuthService
import ru.jalnotro.auth.ipc.entity.AuthResult
import app.serviceuser.ServiceUser
import usecases.LoadProfileUseCase
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The service implements AuthSessionService itself so the local binder can hand out this instance;
 * the callback queue is touched both from binder threads and from coroutines in serviceScope.
 */
class AuthService : Service(), AuthSessionService {

    // region Inner Classes
    inner class LocalBinder : Binder() {
        /**
         * Typed as AuthSessionService, so in-process callers see only that interface and not the
         * Service API.
         */
        fun getService(): AuthSessionService = this@AuthService
    }

    /**
     * Wraps a Kotlin lambda as an IAuthCallback so in-process listeners share the same callbacks
     * queue and delivery path as remote clients.
     */
    class AuthResultCallback(
        private val onResult: (AuthResult) -> Unit,
    ) : IAuthCallback.Stub() {

        override fun onResult(result: AuthResult?) {
            // A null result is dropped, so the lambda only ever receives a non-null AuthResult.
            if (result == null) return
            onResult.invoke(result)
        }
    }
    // endregion

    // region Fields
    private lateinit var getStoredAuthTokenUseCase: GetStoredAuthTokenUseCase

    /**
     * Built by hand in onCreate from component parts rather than taken ready-made; only
     * authenticate uses it.
     */
    private lateinit var getAuthTokenUseCase: GetAuthTokenUseCase

    /**
     * Used by onUserSelected; it returns the token that is then mapped into the success result.
     */
    private lateinit var updateUserUseCase: UpdateUserUseCase

    /**
     * Checked before AuthActivity is launched; a true result arms the two-second error timeout.
     */
    private lateinit var isNeedRequestSystemPermissionsUseCase: ConditionCheck

    private lateinit var dispatcherIo: CoroutineDispatcher

    private lateinit var dispatcherMain: CoroutineDispatcher

    /**
     * Invoked after every onUserSelected outcome, whether success or failure, and before the
     * service stops.
     */
    private lateinit var checkIssuesSubscriptionsCountUseCase: LoadProfileUseCase

    private lateinit var decodeJwtTokenUseCase: DecodeJwtTokenUseCase

    private lateinit var createAuthServiceNotificationChannelUseCase: CreateSyncNotificationChannelUseCase

    private lateinit var syncUserSettingsUseCase: SyncUserSettingsUseCase

    /**
     * A concurrent queue because registerCallback runs on binder threads while delivery runs on
     * the main dispatcher; an entry stays until a success or error delivery removes it.
     */
    private val callbacks = ConcurrentLinkedQueue<IAuthCallback>()

    /**
     * A SupervisorJob, so one failed child does not cancel its siblings; onDestroy cancels it,
     * which ends all work in serviceScope.
     */
    private val serviceJob = SupervisorJob()

    private lateinit var serviceScope: CoroutineScope

    /**
     * Holds only the most recent timeout; registerCallback and cancelTimeout cancel it, and a
     * newer registration replaces it.
     */
    private var showActivityTimeoutJob: Job? = null

    private val localBinder = LocalBinder()
    // endregion

    // region Auth Service Implementation
    private val authServiceImpl = object : IAuthService.Stub() {

        // Blocks the calling binder thread on the IO dispatcher until a token is obtained; appId
        // is not used, and an exception thrown inside reaches the caller through runBlocking.
        override fun authenticate(appId: String, token: String?, isTokenExpired: Boolean): AuthResult =
            runBlocking(dispatcherIo) {
                // Получаем токен и гуид и сконвертируем их в результат аутентификации
                getAuthTokenUseCase(token, isTokenExpired)
                    .let { authToken ->
                        val guid = getSsoGuid(authToken)
                        // guid is null when the token or its SSO id token is absent.
                        AuthResultMapper.toAuthResult(authToken, guid)
                    }
            }

        // Returns to the binder thread at once. The callback is queued before the stored-token
        // check so that either branch below can deliver to it.
        override fun registerCallback(appId: String, callback: IAuthCallback) {
            // Сохранение коллбека для дальнейшего использования
            callbacks.offer(callback)
            // Если сохраненного токена нет, то запускаем авторизацию
            serviceScope.launch {
                val token = getStoredAuthTokenUseCase()
                if (token == null) {
                    val intent = Intent(this@AuthService, AuthActivity::class.java).also {
                        // NEW_TASK is required to start an activity from a Service context, which
                        // has no task of its own.
                        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        // appId goes to AuthActivity as an intent extra.
                        it.putExtra("ru.jalnotro.auth.feature.auth.presentation.app.id", appId)
                    }
                    // The timeout bookkeeping and startActivity run on the main dispatcher, so
                    // showActivityTimeoutJob is read and written from one thread.
                    withContext(dispatcherMain) {
                        try {
                            // Отменяем предыдущий таймаут показа активити
                            showActivityTimeoutJob?.cancel()
                            // Example: if this returns true, the job waits 2000 ms and then sends
                            // error 5 to every queued callback, unless cancelTimeout or a later
                            // registerCallback cancels it first.
                            if (isNeedRequestSystemPermissionsUseCase()) {
                                // Если нужны системные разрешения, то через 2 секунды сообщаем об ошибке,
                                // если таймаут не будет отменен
                                showActivityTimeoutJob = serviceScope.launch {
                                    delay(2000)
                                    // The error goes to every queued callback, not only this
                                    // client's, and clears the queue.
                                    sendError(
                                        "Need to request user permissions to show floating windows",
                                        5,
                                    )
                                }
                            }
                            // Запускаем экран авторизации
                            startActivity(intent)
                        } catch (e: Throwable) {
                            // Any throw here, including one from the permission check, becomes
                            // code 2 with its default text.
                            sendError(null, 2)
                        }
                    }
                } else {
                    // Если токен есть, то отправляем результат
                    val guid = getSsoGuid(token)
                    // No UI is shown on this path; the mapping is the same one used by
                    // authenticate and onUserSelected.
                    val authResult = AuthResultMapper.toAuthResult(token, guid)
                    // Also answers any other callbacks still waiting, and triggers the settings
                    // refresh.
                    sendSuccess(authResult)
                }
            }
        }
    }
    // endregion

    private suspend fun getSsoGuid(authToken: AuthToken?): String? {
        // Если токен отсутствует, то обработка гуида не требуется
        if (authToken == null) return null
        // Если отсутствует токен SSO, то гуид недоступен
        val ssoToken = authToken.ssoIdToken ?: return null
        // Декодируем SSO токен, для получения гуида
        return decodeJwtTokenUseCase.decodeJwtToken(ssoToken).guid
    }

    /**
     * The queue is copied first, and the copy is both delivered to and removed, so a callback
     * added during delivery stays queued for the next result. Each call runs on the main
     * dispatcher, and its exception is swallowed so one failing client does not stop the rest.
     */
    private suspend fun sendSuccess(result: AuthResult) {
        // Сообщаем всем об успешном завершении операции
        val delivered = callbacks.toList()
        for (callback in delivered) {
            withContext(dispatcherMain) {
                try {
                    callback.onResult(result)
                } catch (ignore: Throwable) {}
            }
        }
        // Removes only the copied entries, not the whole queue.
        callbacks.removeAll(delivered)
        // Runs only on the success path, after every callback has been notified.
        syncUserSettingsUseCase.refresh()
    }

    /**
     * Builds one AuthResult with a null token; a given message wins over the default text. Codes 1
     * and 2 have their own defaults and all other codes share the generic one. Example:
     * sendError(null, 2) sends the code-2 default, while sendError("boom", 4) sends "boom".
     */
    private suspend fun sendError(message: String?, errorCode: Int) {
        // Формируем ошибку, если сообщения нет, то подставляем текст по коду
        val result: AuthResult = when (errorCode) {
            // WEBSSO отменен пользователем
            1 -> AuthResult(null, errorCode, message ?: "Запрос логина WEBSSO отменен пользователем")
            // Ошибка при запуске экрана WEBSSO
            2 -> AuthResult(null, errorCode, message ?: "Ошибка при запуске WEBSSO экрана")
            // Неизвестная ошибка
            else -> AuthResult(null, errorCode, message ?: "Неизвестная ошибка")
        }
        // Передаем ошибку
        val delivered = callbacks.toList()
        for (callback in delivered) {
            withContext(dispatcherMain) {
                try {
                    callback.onResult(result)
                } catch (ignore: Throwable) {}
            }
        }
        // Очищаем коллбеки
        callbacks.removeAll(delivered)
    }

    /**
     * Removes the foreground notification before stopSelf. API N and later use ServiceCompat with
     * STOP_FOREGROUND_REMOVE; older versions use the boolean overload.
     */
    private fun stopService() {
        // Останавливаем foreground службу
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_REMOVE)
        } else {
            stopForeground(true)
        }
        // Останавливаем службу
        stopSelf()
    }

    /**
     * A minimum-priority notification that is not auto-cancelled, used by startForeground.
     * onCreate runs createAuthServiceNotificationChannelUseCase before any start command can reach
     * this method.
     */
    private fun buildNotification(): Notification {
        return NotificationCompat.Builder(this, "bca7e1e5-3395-4c5c-b9f1-d51770c23e59").apply {
            setSmallIcon(R.drawable.ic_notification)
            setContentTitle(getString(R.string.common_notification_sync_auth_title))
            setContentText(getString(R.string.common_notification_sync_auth_description))
            priority = NotificationCompat.PRIORITY_MIN
            setAutoCancel(false)
        }.build()
    }

    // region Lifecycle
    override fun onCreate() {
        // Стандартная инициализация
        super.onCreate()
        // Регистрация зависимостей
        val dependencies: AuthComponent = EntryPointAccessors.fromApplication(this, AuthComponent::class.java)

        // Each getter on the component is called again for every consumer.
        // checkNotNullFromComponent throws on null, so onCreate fails at once instead of leaving a
        // field unset; the save-token, save-user and identity-repository getters are not checked.
        val storedAuthTokenUseCase = dependencies.getStoredAuthTokenUseCase()
        Preconditions.checkNotNullFromComponent(storedAuthTokenUseCase)
        getStoredAuthTokenUseCase = storedAuthTokenUseCase

        val storedAuthTokenForGet = dependencies.getStoredAuthTokenUseCase()
        Preconditions.checkNotNullFromComponent(storedAuthTokenForGet)
        val refreshRetrofit = dependencies.retrofit()
        Preconditions.checkNotNullFromComponent(refreshRetrofit)
        // Refresh, request and revoke each get their own Retrofit lookup and AuthTokenApi
        // instance.
        val refreshApi: AuthTokenApi = refreshRetrofit.create(AuthTokenApi::class.java)
        Preconditions.checkNotNullFromProvides(refreshApi)
        val refreshAuthTokenUseCase = RefreshAuthTokenUseCase(refreshApi)
        val saveAuthTokenForGet = dependencies.saveAuthTokenUseCase()
        val saveUserForGet = dependencies.saveUserUseCase()
        val safeLauncher = dependencies.safeLauncher()
        Preconditions.checkNotNullFromComponent(safeLauncher)
        val identityTokenForGet = dependencies.identityTokenRepository()
        // GetAuthTokenUseCase gets its own stored-token reader, refresh use case, savers,
        // safeLauncher and identity repository.
        getAuthTokenUseCase = GetAuthTokenUseCase(
            storedAuthTokenForGet,
            refreshAuthTokenUseCase,
            saveAuthTokenForGet,
            saveUserForGet,
            safeLauncher,
            identityTokenForGet,
        )

        val requestRetrofit = dependencies.retrofit()
        Preconditions.checkNotNullFromComponent(requestRetrofit)
        val requestApi: AuthTokenApi = requestRetrofit.create(AuthTokenApi::class.java)
        Preconditions.checkNotNullFromProvides(requestApi)
        // The request use case feeds only UpdateUserUseCase.
        val requestAuthTokenUseCase = RequestAuthTokenUseCase(requestApi)
        val saveUserForUpdate = dependencies.saveUserUseCase()
        val saveAuthTokenForUpdate = dependencies.saveAuthTokenUseCase()
        val storedAuthTokenForLogout = dependencies.getStoredAuthTokenUseCase()
        Preconditions.checkNotNullFromComponent(storedAuthTokenForLogout)
        val revokeRetrofit = dependencies.retrofit()
        Preconditions.checkNotNullFromComponent(revokeRetrofit)
        val revokeApi: AuthTokenApi = revokeRetrofit.create(AuthTokenApi::class.java)
        Preconditions.checkNotNullFromProvides(revokeApi)
        // The revoke use case feeds only the logout use case.
        val revokeAuthTokenUseCase = RevokeAuthTokenUseCase(revokeApi)
        val saveUserForLogout = dependencies.saveUserUseCase()
        val saveAuthTokenForLogout = dependencies.saveAuthTokenUseCase()
        val identityTokenForLogout = dependencies.identityTokenRepository()
        val saveNumberEnterUseCase = dependencies.saveNumberEnterUseCase()
        Preconditions.checkNotNullFromComponent(saveNumberEnterUseCase)
        val clearUserUseCase = dependencies.clearJalnoTroUserUseCase()
        Preconditions.checkNotNullFromComponent(clearUserUseCase)
        val clearUserInfoUseCase = dependencies.clearJalnoTroUserInfoUseCase()
        Preconditions.checkNotNullFromComponent(clearUserInfoUseCase)
        val clearAnalyticsUseCase = dependencies.clearJalnoTroAnalyticsUseCase()
        Preconditions.checkNotNullFromComponent(clearAnalyticsUseCase)
        val userRepository = dependencies.userRepository()
        Preconditions.checkNotNullFromComponent(userRepository)
        val currentUserUseCase = GetUserUseCaseImpl(userRepository)
        // The logout use case is built only to be passed into UpdateUserUseCase; the service never
        // calls it directly.
        val logoutUseCase = LogoutUseCaseImpl(
            storedAuthTokenForLogout,
            revokeAuthTokenUseCase,
            saveUserForLogout,
            saveAuthTokenForLogout,
            identityTokenForLogout,
            saveNumberEnterUseCase,
            clearUserUseCase,
            clearUserInfoUseCase,
            clearAnalyticsUseCase,
            currentUserUseCase,
        )
        // GetCurrentUserStateUseCase and GetUserUseCaseImpl share the same userRepository
        // instance.
        val getUserUseCase = GetCurrentUserStateUseCase(userRepository)
        val decodeJwtForUpdate = dependencies.decodeJwtTokenUseCase()
        Preconditions.checkNotNullFromComponent(decodeJwtForUpdate)
        updateUserUseCase = UpdateUserUseCase(
            requestAuthTokenUseCase,
            saveUserForUpdate,
            saveAuthTokenForUpdate,
            logoutUseCase,
            getUserUseCase,
            decodeJwtForUpdate,
        )

        // From here each dependency goes straight into its field after the null check.
        val needPermissionsUseCase = dependencies.isNeedRequestSystemPermissionsUseCase()
        Preconditions.checkNotNullFromComponent(needPermissionsUseCase)
        isNeedRequestSystemPermissionsUseCase = needPermissionsUseCase
        val ioDispatcher = dependencies.dispatcherIo()
        Preconditions.checkNotNullFromComponent(ioDispatcher)
        dispatcherIo = ioDispatcher
        val mainDispatcher = dependencies.dispatcherMain()
        Preconditions.checkNotNullFromComponent(mainDispatcher)
        dispatcherMain = mainDispatcher
        val checkIssuesUseCase = dependencies.checkIssuesSubscriptionsCountUseCase()
        Preconditions.checkNotNullFromComponent(checkIssuesUseCase)
        checkIssuesSubscriptionsCountUseCase = checkIssuesUseCase
        val decodeJwtUseCase = dependencies.decodeJwtTokenUseCase()
        Preconditions.checkNotNullFromComponent(decodeJwtUseCase)
        decodeJwtTokenUseCase = decodeJwtUseCase
        val notificationChannelUseCase = dependencies.createAuthServiceNotificationChannelUseCase()
        Preconditions.checkNotNullFromComponent(notificationChannelUseCase)
        createAuthServiceNotificationChannelUseCase = notificationChannelUseCase
        val syncSettingsUseCase = dependencies.syncUserSettingsUseCase()
        Preconditions.checkNotNullFromComponent(syncSettingsUseCase)
        syncUserSettingsUseCase = syncSettingsUseCase
        // Инициализация
        serviceScope = CoroutineScope(dispatcherMain + serviceJob)
        // Creates the notification channel once per service instance, before onStartCommand can
        // build the notification.
        createAuthServiceNotificationChannelUseCase()
    }

    override fun onDestroy() {
        // Cancelling serviceJob also stops any pending timeout and in-flight delivery; callbacks
        // still queued receive nothing.
        super.onDestroy()
        // Отменяем все запущенные задачи
        serviceJob.cancel()
    }
    // endregion

    // region Start Command
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // По команде START_FOREGROUND переводим службу в foreground
        if (intent?.action == "ru.jalnotro.auth.common.domain.service.START_FOREGROUND") {
            // On Q and later the data-sync foreground type is declared. Only the START_FOREGROUND
            // action promotes the service; any other start intent just returns.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForeground(3, buildNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
            } else {
                startForeground(3, buildNotification())
            }
        }
        // START_NOT_STICKY means the system does not recreate the service after killing it.
        return START_NOT_STICKY
    }
    // endregion

    // region Bind
    override fun onBind(intent: Intent): IBinder {
        // The REMOTE_AUTH action yields the AIDL stub; any other action, including a missing one,
        // yields the local binder.
        return if ("ru.jalnotro.auth.ipc.REMOTE_AUTH" == intent.action) authServiceImpl else localBinder
    }
    // endregion

    // region Auth Session Service Implementation
    override fun cancelTimeout() {
        // Отменяем таймаут
        showActivityTimeoutJob?.cancel()
    }

    /**
     * appId is ignored; the lambda is queued alongside remote callbacks and is called on the main
     * dispatcher.
     */
    override fun registerResultCallback(appId: String, onResult: (AuthResult) -> Unit) {
        callbacks.offer(AuthResultCallback(onResult))
    }

    /**
     * Runs in serviceScope. A throwing updateUser becomes error 4 with the exception message; on
     * success the token is mapped as in registerCallback. Either way the issues check and
     * stopService follow.
     */
    override fun onUserSelected(user: ServiceUser) {
        serviceScope.launch {
            // Сохраняем выбранного пользователя
            runCatching {
                // The user's code is passed as the SSO id token.
                updateUserUseCase.updateUser(
                    phone = user.msisdn,
                    name = user.name,
                    ssoIdToken = user.code,
                    ssoGuid = user.ssoGuid,
                )
            }.fold(
                onFailure = {
                    sendError(it.message, 4)
                },
                onSuccess = {
                    val guid = getSsoGuid(it)
                    val authResult = AuthResultMapper.toAuthResult(it, guid)
                    sendSuccess(authResult)
                },
            )
            // Проверяем количество подписок с проблемами
            checkIssuesSubscriptionsCountUseCase()
            // Останавливаем сервис
            stopService()
        }
    }

    /**
     * Sends code 2 with the exception message, or the code-2 default when the message is null,
     * then stops the service.
     */
    override fun onUserSelectFailed(e: Throwable) {
        serviceScope.launch {
            sendError(e.message, 2)
            stopService()
        }
    }

    /**
     * Handled as a cancellation: code 1 with its default text, then stop. Callbacks already
     * removed by an earlier delivery do not receive this error.
     */
    override fun onActivityDestroyed() {
        // Останавливаем сервис
        serviceScope.launch {
            // Callbacks queued after an earlier delivery still receive this code-1 error.
            sendError(null, 1)
            stopService()
        }
    }
    // endregion
}
