/*
 * Keeps the latest location and its reverse-geocoded address, sending each new location through
 * the injected handler. A mutex serializes updates so that only one lookup runs at a time, while
 * getAddress reads without locking.
 */
package ru.telvolin.analytics.sdk

import android.location.Location
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.telvolin.analytics.sdk.logger.Logger

internal class LocationDataManager(
        private val geoAddressDataSource: SuspendDataHandler,
        private val timeSource: TimeSource
) : LocationSink {

    private val mutex = Mutex()
    private var lastAddress: AddressWrapper? = null
    private var lastLocation: LocationWrapper? = null

    override suspend fun saveLocation(location: Location?) {
        Logger.d("AUTO_DATA", "setLocation latitude:${location?.latitude}, longitude:${location?.longitude}")
        updateLocation(fromLocation(location, timeSource.currentTimeMillis()))
    }

    override suspend fun saveCoordinates(latitude: Double?, longitude: Double?) {
        Logger.d("AUTO_DATA", "setLocation latitude:${latitude}, longitude:${longitude}")
        updateLocation((latitude to longitude).fromCoordinates(timeSource.currentTimeMillis()))
    }

    suspend fun updateLocation(locationWrapper: LocationWrapper) {
        mutex.withLock {
            // Only a location unequal to the stored one triggers a lookup. It is stored before the
            // lookup, so repeating it does not retry even if the address came back null.
            if (locationWrapper != lastLocation) {
                lastLocation = locationWrapper
                lastAddress = geoAddressDataSource.handle(locationWrapper) as AddressWrapper?
                Logger.v("LOCATION", "Location update lat:${locationWrapper.latitude}, lon:${locationWrapper.longitude} address $lastAddress")
            }
        }
    }

    /**
     * While a lookup is running, this returns the previous address.
     */
    override fun getAddress(): AddressWrapper? = lastAddress

}
