/*
 * Keeps the current user's extended info in one state flow and loads it while the callbacks given
 * to handleActiveState report the flow as active. While active, it follows the stored user
 * profile. An Empty profile clears the state, a profile without data publishes null, a new guid
 * starts a load, and a blank guid logs out. Each load shows the cached info as Loading, fetches it
 * from the API, then caches and publishes it, falls back to the cached value on error, or clears
 * the user when not authorized. currentUserId and loadJob are shared by the subscription, refresh
 * and getCurrentUserInfoSync.
 */
package ru.jalnotro.user.domain.manager

import app.users.api.UserApi
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.LogoutUseCase
import app.profile.mapper.toEntity
import usecase.SaveNumberEnterUseCase
import app.model4.Resource
import ru.jalnotro.core.domain.SafeRunner
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.core.utils.extensions.handleActiveState
import app.storage.api.UserInfoStorage
import storage.UserStorage
import app.notify.UserInfo

class UserInfoManager(
    private val userInfoStorage: UserInfoStorage,
    private val userPrivateApi: UserApi,
    private val userStorage: UserStorage,
    defaultDispatcher: CoroutineDispatcher,
    private val ioDispatcher: CoroutineDispatcher,
    private val safeLauncher: SafeRunner,
    private val logoutUseCase: LogoutUseCase,
    private val setMsisdnTnpsUseCase: SaveNumberEnterUseCase,

    ) {

    /**
     * SupervisorJob keeps a failed subscription or load from cancelling the scope and the other
     * jobs in it.
     */
    private val scope = CoroutineScope(defaultDispatcher + SupervisorJob())

    /**
     * It starts as Empty, so getUserInfo(true) suspends until a profile has been handled.
     */
    private val currentUserInfo = MutableStateFlow<Resource<UserInfo?>>(Resource.Empty())

    private var subscriptionJob: Job? = null

    private var loadJob: Job? = null

    /**
     * This is the guid of the last profile seen, or null when it is blank or there is no profile.
     * The subscription compares it to detect a user change, and refresh and getCurrentUserInfoSync
     * read it.
     */
    private var currentUserId: String? = null


    init {
        // onActive cancels both jobs before it subscribes again, so a resubscription never leaves
        // two collectors or loads running. onInactive cancels both jobs.
        currentUserInfo.handleActiveState(
            scope = scope,
            onActive = {
                subscriptionJob?.cancel()
                loadJob?.cancel()
                subscriptionJob = scope.launch {
                    userStorage.flow.collect { userProfile ->
                        when (userProfile) {
                            is Resource.Empty -> {
                                currentUserId = null
                                currentUserInfo.update { Resource.Empty() }
                            }

                            else -> {
                                val newUserId = userProfile.data?.guid?.takeIf { it.isNotBlank() }
                                // For example, a profile emitted again with guid "a" gives
                                // userChanged false and starts no reload. A switch from "a" to "b"
                                // cancels the old load and loads "b".
                                val userChanged = newUserId != currentUserId
                                currentUserId = newUserId

                                // This publishes Data(null) rather than Empty, so callers waiting
                                // in getUserInfo(true) resume with null.
                                if (userProfile.data == null) {
                                    loadJob?.cancel()
                                    currentUserInfo.update { Resource.Data(null) }
                                    setMsisdnTnpsUseCase.saveNumber(null)
                                } else if (userChanged || newUserId == null) {
                                    loadJob?.cancel()
                                    // A profile without a usable id cannot be loaded, so the session is dropped
                                    if (newUserId == null) {
                                        logoutUseCase.logout()
                                    } else {
                                        loadJob?.cancel()
                                        loadJob = scope.launch(ioDispatcher) {
                                            loadUserData(newUserId)
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            },
            onInactive = {
                subscriptionJob?.cancel()
                loadJob?.cancel()
            },
            10000L
        )
    }


    /** The current user's info as it loads; following it keeps the info loaded. */
    val userInfoFlow: StateFlow<Resource<UserInfo?>> = currentUserInfo.asStateFlow()

    /** The loaded info; with waitInit, waits until the load of the current user has ended. */
    suspend fun getUserInfo(waitInit: Boolean): UserInfo? =
        if (waitInit) {
            // An Error state also ends the wait and returns the cached info it carries.
            currentUserInfo.first { it !is Resource.Loading && it !is Resource.Empty }.data
        } else {
            currentUserInfo.value.data
        }

    /**
     * Reads around the state flow: the cache first unless ignoreStorage is set, then the API. The
     * result is neither saved nor published. API failures reach the caller because this call is
     * not wrapped in safeLauncher.
     */
    suspend fun getCurrentUserInfoSync(ignoreStorage: Boolean): UserInfo? {
        val userId = currentUserId ?: return null
        return if (!ignoreStorage) {
            userInfoStorage.find(userId) ?: run {
                val response = userPrivateApi.getUser(userId)
                val userInfo = response.toEntity()
                userInfo
            }
        } else {
            val response = userPrivateApi.getUser(userId)
            val userInfo = response.toEntity()
            userInfo
        }
    }

    suspend fun refresh() {
        val userId = currentUserId
        // With no user id, it emits Loading and then Data(null), so collectors still see a refresh
        // cycle that ends. The delay keeps the two updates apart.
        if (userId.isNullOrEmpty()) {
            currentUserInfo.update { Resource.Loading(null) }
            delay(timeMillis = 1.milliseconds.inWholeMilliseconds)
            currentUserInfo.update { Resource.Data(null) }
            return
        }
        // Cancelling the previous load means only the latest load writes the state.
        loadJob?.cancel()
        loadJob = scope.launch(ioDispatcher) {
            loadUserData(userId)
        }

    }

    private suspend fun loadUserData(userId: String) {
        // A failing cache read counts as having no cached value, so the load still goes ahead.
        val currentState = runCatching { userInfoStorage.find(userId) }.getOrNull()

        currentUserInfo.update { Resource.Loading(currentState) }

        val response = safeLauncher.runSuspendCatching {
            userPrivateApi.getUser(userId)
        }

        response.handleResponse(
            onSuccess = {
                val userInfo = it.toEntity()
                userInfoStorage.save(userInfo)
                currentUserInfo.update { Resource.Data(userInfo) }
                setMsisdnTnpsUseCase.saveNumber(userInfo.phone)
            },
            onError = { err ->
                currentUserInfo.update {
                    // The cached value is kept alongside the error, so the UI can still show the
                    // old info.
                    Resource.Error(
                        err,
                        currentState
                    )
                }

                setMsisdnTnpsUseCase.saveNumber(null)
            },
            onNotAuthorized = {

                userStorage.setCurrentUser(null)

                currentUserInfo.update { Resource.Data(null) }

                setMsisdnTnpsUseCase.saveNumber(null)
                true
            }
        )
    }
}
