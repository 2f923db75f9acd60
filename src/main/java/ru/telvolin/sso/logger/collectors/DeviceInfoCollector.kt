/*
 * Fills the device fields of ExtraData from android.os.Build, with os built as "Android " plus the
 * release string, such as "Android 13".
 */
package ru.telvolin.sso.logger.collectors

import android.os.Build

internal class DeviceInfoCollector : LogCollector {

    override fun collect(data: ExtraData) {
        data.brand = Build.BRAND //Brand
        data.model = Build.MODEL //Model
        data.os = "Android " + Build.VERSION.RELEASE //Version
    }

}
