// Stand-in for Xiaomi's GetApps install referrer (com.miui.referrer:homereferrer), which the
// AppsFlyer SDK calls and the Maven Central mirror here does not serve. The referrer lives in the
// GetApps store app, which this stand-in cannot reach: connecting reports SERVICE_UNAVAILABLE (1)
// at once and the client never becomes ready.
package com.miui.referrer.api

import android.content.Context

class GetAppsReferrerClient private constructor() {
    fun startConnection(listener: GetAppsReferrerStateListener) =
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE)

    fun isReady(): Boolean = false

    fun getInstallReferrer(): GetAppsReferrerDetails =
        throw IllegalStateException("Not connected to the GetApps referrer service")

    fun endConnection() = Unit

    class Builder(context: Context) {
        fun build() = GetAppsReferrerClient()
    }

    companion object {
        const val SERVICE_UNAVAILABLE = 1

        fun newBuilder(context: Context) = Builder(context)
    }
}

interface GetAppsReferrerStateListener {
    fun onGetAppsReferrerSetupFinished(responseCode: Int)

    fun onGetAppsServiceDisconnected()
}

class GetAppsReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val referrerClickTimestampServerSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val installBeginTimestampServerSeconds: Long,
    val installVersion: String?,
)
