/*
 * Fetches the Google advertising ID, returning null when Play services were unavailable at
 * construction or the lookup throws.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class GmsAdvertisingIdProvider(
    private val context: Context
) : SuspendRequestHandler {
    /**
     * Evaluated once at construction; later availability changes are not rechecked.
     */
    private val advertisingEnabled: Boolean = context.isGooglePlayServicesAvailable2()

    override suspend fun handle(): String? {
        if (!advertisingEnabled) {
            return null
        }
  
        return suspendCancellableCoroutine { continuation ->
            @Suppress("TooGenericExceptionCaught")
            try {
                continuation.resume(AdvertisingIdClient.getAdvertisingIdInfo(context).id)

            } catch (e: Exception) {
                // Any exception from the lookup resumes with null instead of propagating to the
                // caller.
                continuation.resume(null)
            }

        }
    }
}
