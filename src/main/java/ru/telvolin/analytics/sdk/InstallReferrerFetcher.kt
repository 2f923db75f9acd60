/*
 * Fetches install referrer details as an Installation, using the Huawei referrer client when that
 * service is available and otherwise the Google Play one. handle suspends on a cancellable
 * coroutine and passes its continuation, the client and this fetcher to a state callback. The
 * companion mappers convert each library's details into the shared Installation shape, filling
 * fields that source lacks with empty strings.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.android.installreferrer.api.ReferrerDetails
import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.telvolin.analytics.sdk.logger.Logger
import kotlin.coroutines.resume
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails as HuaweiReferrerDetails

internal class InstallReferrerFetcher (
    private val context: Context
    ): EventHandler {
    
    /**
     * Logs at error level when an error is given, otherwise at verbose level.
     */
    fun logResponse(message: String, error: Throwable? = null) {
        if (error != null) {
            Logger.e(TAG, "InstallReferrerResponse $message", error)
        } else {
            Logger.v(TAG, "InstallReferrerResponse $message")
        }
    }

    /**
     * Both flags are read once, when the object is built, so later changes in availability are not
     * seen by this instance.
     */
    private val huaweiAvailable: Boolean = context.isHuaweiMobileServicesAvailable2()
    private val googleAvailable: Boolean = context.isGooglePlayServicesAvailable2()
    override suspend fun handle(): Installation? {
        // Huawei takes precedence. When it is available, its result is returned even if it is
        // null, and Google is never tried.
        if (huaweiAvailable) {
            // The coroutine stays suspended until the continuation is resumed, either by the
            // callback or by the catch below, which resumes with null when building or connecting
            // throws.
            return suspendCancellableCoroutine { continuation ->
                try {
                    val referrerClient = InstallReferrerClient.newBuilder(context).build()
                    referrerClient.startConnection(HuaweiReferrerStateCallback(referrerClient, this@InstallReferrerFetcher, continuation))
                } catch (e: Exception) {
                    logResponse("build client error")
                    continuation.resume(null)
                }
            }
        }
        if (googleAvailable) {
            return suspendCancellableCoroutine { continuation ->
                try {
                    val referrerClient = com.android.installreferrer.api.InstallReferrerClient
                        .newBuilder(context)
                        .build()
                    referrerClient.startConnection(InstallReferrerStateCallback(referrerClient, this@InstallReferrerFetcher, continuation))
                } catch (e: Exception) {
                    logResponse("build client error")
                    continuation.resume(null)
                }
            }
        }
        // Neither service is available, so no referrer is fetched.
        return null
    }

    companion object {
        private const val TAG = "j4"

        @JvmStatic
        fun toGoogleReferrerInfo(referrer: ReferrerDetails?): Installation? {
            // A null details object maps to null rather than to an empty Installation.
            if (referrer == null) return null

            // Numeric timestamps become decimal strings; for example, a click time of 42 seconds
            // gives "42". Null strings become "". hmsGrsCountryCode stays empty because only the
            // Huawei mapping fills it.
            return Installation(
                installReferrer = referrer.installReferrer.orEmpty(),
                refClickTsSec = referrer.referrerClickTimestampSeconds.toString(),
                refClickTsServerSec = referrer.referrerClickTimestampServerSeconds.toString(),
                installBeginTsSec = referrer.installBeginTimestampSeconds.toString(),
                installBeginTsServerSec = referrer.installBeginTimestampServerSeconds.toString(),
                installVersion = referrer.installVersion.orEmpty(),
                googlePlayInstant = referrer.googlePlayInstantParam.toString(),
                hmsGrsCountryCode = ""
            )
        }

        @JvmStatic
        fun toHuaweiReferrerInfo(referrer: HuaweiReferrerDetails?): Installation? {
            if (referrer == null) return null

            // Server timestamps, install version and the instant flag are set to "" because they
            // are not taken from the Huawei details.
            return Installation(
                installReferrer = referrer.installReferrer.orEmpty(),
                refClickTsSec = referrer.referrerClickTimestampSeconds.toString(),
                refClickTsServerSec = "",
                installBeginTsSec = referrer.installBeginTimestampSeconds.toString(),
                installBeginTsServerSec = "",
                installVersion = "",
                googlePlayInstant = "",
                hmsGrsCountryCode = referrer.grsCountryCode.orEmpty()
            )
        }
    }
}
