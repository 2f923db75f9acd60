/*
 * Requests a single location fix from the platform LocationManager, with updates delivered on a
 * dedicated handler thread. requestLocation returns a time-stamped empty location when
 * e.a(context, locationManager) is false. Otherwise it opens a callbackFlow, registers a listener
 * built from the caller's accuracy, schedules LocationTimeoutRunnable on the same thread, and
 * suspends in first() until one element arrives. Taking that element cancels the flow, which
 * unregisters the listener.
 */
package ru.telvolin.analytics.sdk.autodata.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.LocationManager
import android.os.Handler
import android.os.HandlerThread
import androidx.compose.ui.geometry.e
import com.google.android.gms.measurement.internal.r0
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import ru.telvolin.analytics.sdk.autodata.location.models.LocationData
import ru.telvolin.analytics.sdk.core.datetime.TimeSource
import ru.telvolin.analytics.sdk.logger.LoggerProvider

internal class LocationManagerDataSourceImpl(
    private val context: Context,
    private val timeSource: TimeSource,
    private val locationManager: LocationManager?
) : LmDataSource {

    /**
     * Started once in init so its looper exists before any request. Every request made through
     * this instance shares this thread.
     */
    private val locationThread: HandlerThread = HandlerThread("locations_thread")

    init {
        locationThread.start()
    }


    @SuppressLint("MissingPermission")
    override suspend fun requestLocation(accuracy: Int): LocationData {
        if (e.a(context, locationManager).not()) {
            LoggerProvider.getLogger().log("LOCATION", "Can't request location")
            return emptyLocation()
        }
        return callbackFlow<LocationData> {
            val listener = LocationUpdateListener {
                // Each fix is combined with the current time through r0.a. trySend does not
                // suspend the location thread, and it fails once the flow has closed.
                trySend(r0.a(it, timeSource.now())).onFailure {
                    emptyLocation()
                }
            }

            val criteria = Criteria().apply {
                this.accuracy = accuracy
                powerRequirement = Criteria.POWER_MEDIUM
                isAltitudeRequired = false
                isSpeedRequired = false
                isCostAllowed = true
                isBearingRequired = false
                horizontalAccuracy = Criteria.ACCURACY_MEDIUM
                verticalAccuracy = Criteria.ACCURACY_MEDIUM
            }

            // Asks for updates no more often than every 1000 ms and 500 m, with the provider
            // chosen from the criteria. If locationManager is null, nothing is registered.
            locationManager?.requestLocationUpdates(
                1000L,
                500f,
                criteria,
                listener,
                locationThread.looper
            )

            // Posted on the location thread to run after 10000 ms, that is 10 s, and given the
            // producer scope and this instance.
            Handler(locationThread.looper).postDelayed(
                LocationTimeoutRunnable(this, this@LocationManagerDataSourceImpl),
                10000L
            )

            awaitClose {
                // Runs when the flow closes or is cancelled, including right after first() takes
                // its element.
                locationManager?.removeUpdates(listener)
            }
        }.first()
    }

    fun emptyLocation(): LocationData = LocationData(timeSource.now())
}
