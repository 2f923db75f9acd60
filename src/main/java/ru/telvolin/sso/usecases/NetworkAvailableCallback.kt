/*
 * Network callback that, once a network is available, cancels the monitor's timeout timer if set,
 * binds to that network through NetworkBinder and resolves HHE parameters asynchronously.
 */
package ru.telvolin.sso.usecases

import android.net.ConnectivityManager
import android.net.Network
import ru.telvolin.sso.utils.NetworkBinder

internal class NetworkAvailableCallback(
    private val onNetworkReady: (HHEParams) -> Unit,
    private val networkWatcher: WifiHheMonitor
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        networkWatcher.timeoutTimer?.cancel()
        NetworkBinder.bindToNetwork(networkWatcher.connectivityManager.value, network)
        // After onNetworkReady receives the parameters, the binding is released with null and this
        // callback unregisters itself, so one registration yields one delivery.
        networkWatcher.resolveAsync { hheParams ->
            onNetworkReady.invoke(hheParams)
            NetworkBinder.bindToNetwork(
                networkWatcher.connectivityManager.value,
                null
            )
            networkWatcher.connectivityManager.value.unregisterNetworkCallback(this@NetworkAvailableCallback)
        }
    }
}
