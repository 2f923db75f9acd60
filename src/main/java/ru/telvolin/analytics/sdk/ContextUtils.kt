/*
 * Context helpers that find the current process name by pid, check the network-state permission,
 * tell whether this is the main process, and read key/value pairs from an assets properties file.
 */
package ru.telvolin.analytics.sdk

import android.Manifest
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import java.io.IOException
import java.io.InputStream
import java.util.Properties
import ru.telvolin.analytics.sdk.logger.Logger

internal fun Context.currentProcessName(): String? {
    val pid = runCatching { android.os.Process.myPid() }.getOrNull()
    if (pid == null) return null
    val am = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return null
    // Null when the process list is unavailable or has no entry with this pid.
    return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
}

internal fun Context.hasNetworkStatePermission(): Boolean {
    return checkSelfPermission(Manifest.permission.ACCESS_NETWORK_STATE) ==
        PackageManager.PERMISSION_GRANTED
}

internal fun Context.isMainProcess(): Boolean {
    val processName = currentProcessName()
    // The main process is named after the package, so a null or differently named process gives
    // false.
    return processName == packageName
}


@Throws(IOException::class)
internal fun Context.readProperties(): LinkedHashMap<String, String> {
    val result = linkedMapOf<String, String>()
    var stream: InputStream? = null
    try {
        stream = assets.open("mtsAnalytics.properties")

        val properties = Properties()
        properties.load(stream)
        properties.entries.forEach {
            result[it.key.toString()] = it.value.toString()
        }
    } catch (e: Exception) {
        Logger.e("Read properties", "failed")
    } finally {
        stream?.close()
    }

    return result
}
