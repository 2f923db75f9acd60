/*
 * Supplies location data by trying the fused source's last location first, querying the location
 * manager source only when that result has no address; address lookups always go to the fused
 * source.
 */
package ru.telvolin.analytics.sdk.autodata.location

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import ru.telvolin.analytics.sdk.autodata.location.models.GeocodedAddress
import ru.telvolin.analytics.sdk.autodata.location.models.LocationData

internal class LocationRepositoryImpl(
    private val fusedLocationDataSource: FusedLocationDataSource,
    private val lmDataSource: LmDataSource,
) : LocationRepository {

    // Falls back to the location manager source when the last fused location has no address.
    override suspend fun getLocation(): LocationData = coroutineScope {
        // Awaited at once, so the fused lookup finishes before the address check runs.
        val last = async { fusedLocationDataSource.getLastLocation() }.await()
        if (last.address != null) {
            last
        } else {
            val request = async { lmDataSource.getCurrentLocation(2) }
            request.await()
        }
    }

    /**
     * Uses only the fused source, whatever source produced the given location.
     */
    override suspend fun requestLocation(location: LocationData): GeocodedAddress {
        return fusedLocationDataSource.getAddress(location)
    }
}
