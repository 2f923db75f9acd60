/*
 * Holds a timestamped location with an optional source Location and coordinates.
 */
package ru.telvolin.analytics.sdk

import android.location.Location

data class LocationWrapper(
    val timestamp: Long,
    val origin: Location?,
    val latitude: Double?,
    val longitude: Double?,
)
