/*
 * Forces a new Firebase messaging token by deleting the current one and, once the deletion
 * succeeds, asking Firebase for the token again.
 */
package ru.jalnotro.push.domain

import com.google.firebase.messaging.FirebaseMessaging
import ru.jalnotro.network.domain.SafeLauncherImpl
import usecases.RefreshFcmTokenUseCase

internal class RefreshFCMTokenUseCaseImpl(
    private val safeLauncher: SafeLauncherImpl,
) : RefreshFcmTokenUseCase {
    override suspend fun refreshToken() {
        // Returns as soon as the delete task is started, without waiting for it to finish.
        safeLauncher.runSuspendCatching {
            // Drop the current token, then request a fresh one
            FirebaseMessaging.getInstance().deleteToken().addOnSuccessListener {
                FirebaseMessaging.getInstance().token
            }
        }
    }
}
