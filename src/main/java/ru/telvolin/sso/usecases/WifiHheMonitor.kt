/*
 * Requests a cellular network with internet capability and reports hint parameters through a
 * caller's callback while a CallbackTimer runs alongside. startWithCallback gives the same
 * callback to both the timer and a NetworkAvailableCallback. stop unregisters the network callback
 * and cancels the timer, then nulls both, so a repeated stop does nothing. resolveAsync runs the
 * resolver on the executor and delivers its result on that thread.
 */
package ru.telvolin.sso.usecases

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import java.util.concurrent.ExecutorService

internal class WifiHheMonitor(
    private val context: Context,
    private val hheViaWifiUseCase: AccountProvider,
    private val executor: ExecutorService
) : CountdownController {

    /**
     * Looked up lazily, from the application context, on first use.
     */
    internal val connectivityManager = lazy { context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager }
    private var networkCallback: NetworkAvailableCallback? = null
    internal var timeoutTimer: CallbackTimer? = null

    fun resolveAsync(callback: (params: HHEParams) -> Unit) {
        executor.execute {
            callback.invoke(hheViaWifiUseCase.invoke())
        }
    }

    override fun startWithCallback(callback: (HHEParams?) -> Unit) {
        timeoutTimer = CallbackTimer(callback).apply { start() }
        val networkRequest = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        val networkAvailableCallback = NetworkAvailableCallback(callback, this)
        connectivityManager.value.requestNetwork(networkRequest, networkAvailableCallback)
        // Kept so stop can unregister this exact callback instance.
        networkCallback = networkAvailableCallback
    }

    override fun stop() {
        networkCallback?.let { callback ->
            connectivityManager.value.unregisterNetworkCallback(callback)
        }
        networkCallback = null
        timeoutTimer?.cancel()
        timeoutTimer = null
    }
}
