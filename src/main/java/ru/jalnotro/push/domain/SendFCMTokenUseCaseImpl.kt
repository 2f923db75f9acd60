/*
 * Uploads the device's Firebase messaging token to the server in the background, fetching it
 * through GetFCMTokenUseCaseImpl when none is given. If the upload attempt fails, the error
 * handler asks RefreshFCMTokenUseCaseImpl for a token refresh.
 */
package ru.jalnotro.push.domain

import dispatchers.DispatcherProvider
import fcm.SendFcmTokenRequest
import firebase.FirebaseTokenApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import push.SendFcmTokenUseCase
import ru.jalnotro.core.domain.handleResponse
import ru.jalnotro.network.domain.SafeLauncherImpl

internal class SendFCMTokenUseCaseImpl(
    private val api: FirebaseTokenApi,
    dispatcherIo: DispatcherProvider,
    private val safeLauncher: SafeLauncherImpl,
    private val getFCMTokenUseCase: GetFCMTokenUseCaseImpl,
    private val refreshFCMTokenUseCase: RefreshFCMTokenUseCaseImpl
) : SendFcmTokenUseCase {

    private var job: Job? = null
    private val scope: CoroutineScope = CoroutineScope(dispatcherIo)

    override fun sendToken(newToken: String?) {
        // Cancels any send still in flight, so only the latest call reaches the API.
        job?.cancel()
        job = scope.launch {
            val result = safeLauncher.runSuspendCatching {
                // If Play services are missing, the token flow closes empty and first() throws
                // NoSuchElementException inside the guarded block.
                val token = newToken ?: getFCMTokenUseCase().first()
                if (token != null) {
                    api.uploadToken(SendFcmTokenRequest(token))
                }
            }
            // On failure the token is refreshed
            result.handleResponse(onError = {
                refreshFCMTokenUseCase.refreshToken()
                true
            })
        }
    }

}
