/*
 * Supplies the last known device location and turns coordinates into a city and a country code.
 * getLastLocation needs e.a(context, locationManager) to return true and Google Play services to
 * report success. Otherwise, or if requesting the fused client throws, it returns a LocationData
 * built only from the current time. A delivered fix is combined with timeSource.now() through
 * r0.a. reverseGeocode uses the platform Geocoder and returns null on a null location or any
 * failure.
 */
package ru.telvolin.analytics.sdk.autodata.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Geocoder
import android.location.LocationManager
import androidx.compose.ui.geometry.e
import com.google.android.gms.common.i
import com.google.android.gms.location.LocationServices
import com.google.android.gms.measurement.internal.r0
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.telvolin.analytics.sdk.autodata.location.models.GeocodedAddress
import ru.telvolin.analytics.sdk.autodata.location.models.LocationData
import ru.telvolin.analytics.sdk.core.datetime.TimeSource
import ru.telvolin.analytics.sdk.logger.LoggerProvider

internal class FusedLocationDataSourceImpl(
    private val context: Context,
    private val timeSource: TimeSource,
    private val locationManager: LocationManager?
) : FusedLocationDataSource {

    @SuppressLint("MissingPermission")
    override suspend fun getLastLocation(): LocationData {
        // Both checks must pass before the fused client is touched. isPlayServicesAvailable is
        // evaluated again each time it is read.
        return if (e.a(context, locationManager) && isPlayServicesAvailable) {
            suspendCancellableCoroutine { cont ->
                try {
                    // The coroutine resumes from the success listener with the value the client
                    // delivers, paired with the current time.
                    LocationServices.getFusedLocationProviderClient(context).lastLocation.addOnSuccessListener {
                        cont.resume(r0.a(it, timeSource.now()))
                    }
                } catch (e: Exception) {
                    cont.resume(emptyLocation())
                }
            }
        } else {
            LoggerProvider.getLogger().log("LOCATION", "Can't request last location")
            return emptyLocation()
        }
    }

    /**
     * Reverse geocoding. Get city and country by coordinates.
     *
     * @param location: Location
     * @return GeocodedAddress
     */
    override fun reverseGeocode(location: LocationData?): GeocodedAddress? =
        runCatching {
            // The synchronous getFromLocation overload is deprecated, and it blocks the calling
            // thread while the lookup runs.
            @Suppress("DEPRECATION")
            val address = Geocoder(context, Locale.getDefault()).getFromLocation(location?.latitude ?: return null, location.longitude, 3)?.getOrNull(0)
            GeocodedAddress(address?.locality.orEmpty(),address?.countryCode.orEmpty())
        }.onFailure {
            LoggerProvider.getLogger().log("LOCATION", "Can't geocode")
        }.getOrNull()

    /**
     * Fallback stamped with the current time, used whenever no real fix is available.
     */
    fun emptyLocation(): LocationData = LocationData(timeSource.now())

    /**
     * Check if Google Play services are available or not
     *
     * @return true if Google Play services are available and false otherwise
     */
    private val isPlayServicesAvailable: Boolean
        get() {
            // 0 is the success result code
            val result = runCatching {
                i.d.c(context) == 0
            }.getOrElse { false }
            // The result is false if the check throws.
            return result
        }
}
