// Stand-in for the HMS install referrer (com.huawei.hms:ads-installreferrer), which Maven Central
// does not serve. The referrer lives in HMS Core, which this stand-in cannot reach: connecting
// reports SERVICE_UNAVAILABLE at once and the client never becomes ready.
package com.huawei.hms.ads.installreferrer.api

import android.content.Context

class InstallReferrerClient private constructor() {
    fun startConnection(listener: InstallReferrerStateListener) =
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.SERVICE_UNAVAILABLE)

    fun isReady(): Boolean = false

    fun getInstallReferrer(): ReferrerDetails =
        throw IllegalStateException("Not connected to the install referrer service")

    fun endConnection() = Unit

    class Builder(context: Context) {
        fun build() = InstallReferrerClient()
    }

    object InstallReferrerResponse {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val SERVICE_UNAVAILABLE = 1
        const val FEATURE_NOT_SUPPORTED = 2
        const val DEVELOPER_ERROR = 3
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

interface InstallReferrerStateListener {
    fun onInstallReferrerSetupFinished(responseCode: Int)

    fun onInstallReferrerServiceDisconnected()
}

class ReferrerDetails(
    val installReferrer: String?,
    val referrerClickTimestampSeconds: Long,
    val installBeginTimestampSeconds: Long,
    val grsCountryCode: String?,
)
