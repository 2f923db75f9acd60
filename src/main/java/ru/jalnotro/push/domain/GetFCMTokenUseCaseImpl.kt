/*
 * Turns the Firebase messaging token request into a Flow that emits one value: the token, or null
 * if the task failed. When Google Play services are not available for the held Context, the flow
 * closes with no value.
 */
package ru.jalnotro.push.domain

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import push.GetFcmTokenUseCase

class GetFCMTokenUseCaseImpl(
    private val hasGoogleServicesUseCase: HasGoogleServicesUseCase
) : GetFcmTokenUseCase {

    override operator fun invoke(): Flow<String?> = callbackFlow {
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(hasGoogleServicesUseCase.context) != ConnectionResult.SUCCESS
        ) {
            // Without Google services there is no token to deliver
            close()
            return@callbackFlow
        }
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            trySend(if (task.isSuccessful) task.result else null)
        }
        // callbackFlow requires this suspension; the flow stays open until the collector, such as
        // first(), cancels it.
        awaitClose()
    }
}
