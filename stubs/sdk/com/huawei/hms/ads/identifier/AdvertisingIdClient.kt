// Stand-in for the HMS advertising identifier (com.huawei.hms:ads-identifier), which Maven Central
// does not serve. The id lives in HMS Core, which this stand-in cannot reach, so a lookup fails as
// the real one does on a device without HMS Core.
package com.huawei.hms.ads.identifier

import android.content.Context
import java.io.IOException

object AdvertisingIdClient {
    class Info(val id: String, val isLimitAdTrackingEnabled: Boolean)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info =
        throw IOException("HMS Core advertising id service is not available")
}
