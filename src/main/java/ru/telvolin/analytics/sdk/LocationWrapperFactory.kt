/*
 * Builds LocationWrapper values from an Android Location or from a raw latitude/longitude pair.
 */
@file:JvmName("LocationWrapperFactory")

package ru.telvolin.analytics.sdk

import android.location.Location

fun fromLocation(location: Location?, millis: Long): LocationWrapper {
    return LocationWrapper(
        timestamp = millis,
        origin = location,
        latitude = location?.latitude,
        longitude = location?.longitude
    )
}

fun Pair<Double?, Double?>.fromCoordinates(millis: Long): LocationWrapper {
    val (latitude, longitude) = this

    // Out-of-range values become null, while the other coordinate is kept. For example, latitude
    // 95.0 fails the 90-degree check, but longitude 95.0 passes.
    val validLatitude = latitude?.takeIf { kotlin.math.abs(it) <= 90.0 }
    val validLongitude = longitude?.takeIf { kotlin.math.abs(it) <= 180.0 }

    return LocationWrapper(
        timestamp = millis,
        origin = null,
        latitude = validLatitude,
        longitude = validLongitude
    )
}
