/*
 * Resumes a suspended coroutine with the city and country code taken from the first HWLocation of
 * a successful result.
 */
package ru.telvolin.analytics.sdk

import com.huawei.hms.location.HWLocation
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import com.huawei.hmf.tasks.OnSuccessListener

internal class LocationResultListener<TResult>(
    private val continuation: CancellableContinuation<AddressWrapper?>,
) : OnSuccessListener<TResult> {

    override fun onSuccess(location: TResult) {
        val address = (location as List<HWLocation>).firstOrNull()
        // City falls back to state, then county, then country name; an empty list or all-null
        // fields give empty strings.
        val city = address?.city ?: address?.state ?: address?.county ?: address?.countryName ?: ""
        val countryCode = address?.countryCode ?: ""
        continuation.resume(AddressWrapper(city, countryCode))
    }
}
