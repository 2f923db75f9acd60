/*
 * Reports whether Google Play services or Huawei Mobile Services are usable on the device. Each
 * check compares the API result with its success code and treats any thrown error as unavailable.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability

internal fun Context.isGooglePlayServicesAvailable2(): Boolean = runCatching {
    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
}.getOrDefault(false)

internal fun Context.isHuaweiMobileServicesAvailable2(): Boolean = runCatching {
    HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) == 0
}.getOrDefault(false)
