/*
 * Bridges the API 33 Geocoder listener to a coroutine. It resumes with the first address's
 * locality and country code, using empty strings where they are absent, or with null on error.
 */
package ru.telvolin.analytics.sdk

import android.location.Address
import android.location.Geocoder
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GeocodeCallback(
    private val continuation: Continuation<AddressWrapper?>,
    private val dataSource: GeocoderDataSource): Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        val address = addresses?.firstOrNull()
        continuation.resume(
            AddressWrapper(
                locality = address?.locality ?: "",
                countryCode = address?.countryCode ?: "",
            )
        )
    }

    override fun onError(errorMessage: String?) {
        continuation.resume(null)
    }
}
