/*
 * Reverse-geocodes a location into a locality and a country code, using at most one backend per
 * call. The Huawei geocoder is used when isHuaweiMobileServicesAvailable2 returned true. Otherwise
 * the Android Geocoder is used when isGooglePlayServicesAvailable2 did, and otherwise no backend
 * is used. Both flags are read once at construction, and the Huawei path wins when both are true.
 * The Android path is a blocking call unless isAndroid13OrLater holds, and a listener-based call
 * when it does. Every failure path logs the same message and yields null.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import android.location.Geocoder
import app.location2.GeocoderHelper
import com.huawei.hms.location.GeocoderService
import com.huawei.hms.location.GetFromLocationRequest
import com.huawei.hms.location.HWLocation
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.telvolin.analytics.sdk.logger.Logger

internal class GeocoderDataSource(
        private val context: Context,
        private val libConfig: SettingsStore
) : SuspendDataHandler {

    private val useHmsGeocoder = context.isHuaweiMobileServicesAvailable2()
    private val useAndroidGeocoder = context.isGooglePlayServicesAvailable2()

    override suspend fun handle(location: LocationWrapper): AddressWrapper? {
        val latitude = location.latitude
        val longitude = location.longitude
        // Without both coordinates, no backend is called and the result is null.
        return if (latitude == null || longitude == null) {
            logError()
            null
        } else {
            when {
                useHmsGeocoder -> {
                    suspendCancellableCoroutine { continuation ->
                        try {
                            // Asks for up to three addresses. The listener classes attached below
                            // decide how the coroutine is resumed.
                            val getAddressRequest = GetFromLocationRequest(latitude, longitude, 3)
                            val geocoder = GeocoderService(context, Locale.getDefault())
                            geocoder.getFromLocation(getAddressRequest)
                                .addOnCanceledListener(
                                    CancellableContinuationHolder(continuation, this)
                                )
                                .addOnSuccessListener(
                                    LocationResultListener<List<HWLocation>>(continuation)
                                )
                                .addOnFailureListener(
                                    ResumeOnFailureCallback(continuation, this)
                                )
                        } catch (e: Exception) {
                            logError()
                            continuation.resume(null)
                        }
                    }
                }
                useAndroidGeocoder -> {
                    // The synchronous getFromLocation overload is used only when
                    // isAndroid13OrLater is false. Otherwise the listener overload, which exists
                    // from API 33, is used.
                    if (!libConfig.isAndroid13OrLater()) {
                        try {
                            val geocoder = Geocoder(context, Locale.getDefault())
                            // Blocks the calling thread until the lookup finishes. Only the first
                            // of up to three results is used, with empty strings for missing
                            // fields.
                            val addressList = geocoder.getFromLocation(latitude, longitude, 3)
                            val address = addressList?.firstOrNull()
                            AddressWrapper(
                                locality = address?.locality ?: "",
                                countryCode = address?.countryCode ?: ""
                            )
                        } catch (ex: Throwable) {
                            // Catching Throwable turns any lookup error, such as an I/O failure,
                            // into a null result.
                            logError()
                            null
                        }
                    } else {
                        suspendCancellableCoroutine { continuation ->
                            try {
                                val geocoder = Geocoder(context, Locale.getDefault())
                                // GeocodeCallback resumes the continuation with the first address,
                                // or with null on error.
                                GeocoderHelper.reverseGeocode(geocoder, latitude, longitude ,GeocodeCallback(continuation, this))
                            } catch (e: Exception) {
                                logError()
                                continuation.resume(null)
                            }
                        }
                    }
                }
                else -> {
                    logError()
                    null
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun logError() {
            Logger.d("LOCATION", "Can't geocode")
        }
    }
}
