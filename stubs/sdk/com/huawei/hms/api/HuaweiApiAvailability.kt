// Stand-in for Huawei Mobile Services' base (com.huawei.hms:base), which Maven Central does not
// serve: HMS Core counts as available when its package (com.huawei.hwid) is installed.
package com.huawei.hms.api

import android.content.Context
import android.content.pm.PackageManager

class HuaweiApiAvailability private constructor() {
    /** 0 (SUCCESS) when HMS Core is installed, else 1 (SERVICE_MISSING). */
    fun isHuaweiMobileServicesAvailable(context: Context): Int = try {
        context.packageManager.getPackageInfo(HMS_CORE_PACKAGE, 0)
        0
    } catch (e: PackageManager.NameNotFoundException) {
        1
    }

    companion object {
        const val HMS_CORE_PACKAGE = "com.huawei.hwid"
        private val instance = HuaweiApiAvailability()

        @JvmStatic
        fun getInstance(): HuaweiApiAvailability = instance
    }
}
