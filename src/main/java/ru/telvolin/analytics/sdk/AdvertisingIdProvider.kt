/*
 * Returns an advertising identifier when asked: if Huawei Mobile Services were found available, it
 * reads the id from the HMS AdvertisingIdClient and returns it. Otherwise it returns null.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.huawei.hms.ads.identifier.AdvertisingIdClient
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * AdvertisingId implementation
 * */
internal class AdvertisingIdProvider(
    private val context: Context
) : RequestHandler {

    /**
     * Availability is checked once, at construction, so a later change in HMS state is not seen.
     */
    private val hmsAvailable =
        context.isHuaweiMobileServicesAvailable2()

    override suspend fun handleRequest(): String? {
        return when {
            hmsAvailable -> suspendCancellableCoroutine<String?> { continuation ->
                try {
                    val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    continuation.resume(info.id)
                } catch (e: Exception) {
                    // Any exception while reading the id yields null instead of propagating.
                    continuation.resume(null)
                }
            }

            else -> null
        }
    }
}
