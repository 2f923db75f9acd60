// Stand-in for the HMS location kit's geocoder (com.huawei.hms:location), which Maven Central does
// not serve. Geocoding runs in HMS Core, which this stand-in cannot reach, so every lookup fails as
// the real one does on a device without HMS Core.
package com.huawei.hms.location

import android.content.Context
import com.huawei.hmf.tasks.Task
import java.io.IOException
import java.util.Locale

class GeocoderService(context: Context, locale: Locale) {
    fun getFromLocation(request: GetFromLocationRequest): Task<List<HWLocation>> =
        Task.forException(IOException("HMS Core geocoder is not available"))
}

class GetFromLocationRequest(val latitude: Double, val longitude: Double, val maxResults: Int)

class HWLocation(
    val city: String?,
    val state: String?,
    val county: String?,
    val countryName: String?,
    val countryCode: String?,
)
