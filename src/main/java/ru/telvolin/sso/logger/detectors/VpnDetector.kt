package ru.telvolin.sso.logger.detectors

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Whether the active network runs through a VPN; null when it can't be told.
 */
internal class VpnDetector(private val context: Context) : DetectionStatus {
    override fun detect(): Boolean? {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return null
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }
}
