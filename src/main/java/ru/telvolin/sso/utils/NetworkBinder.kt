/*
 * Binds the whole process's networking to the given network. Passing null clears that binding.
 */
package ru.telvolin.sso.utils

import android.net.ConnectivityManager
import android.net.Network

internal object NetworkBinder {
     fun bindToNetwork(connectivityManager: ConnectivityManager, network: Network?) {
         connectivityManager.bindProcessToNetwork(network)
     }
}
