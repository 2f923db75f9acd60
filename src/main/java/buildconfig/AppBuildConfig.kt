package buildconfig

import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * Build switches of the store: this is the plain release build (not the RTK flavour, no developer
 * mode), with the A+ subscription screens on.
 */
object AppBuildConfig {
    const val DEV_MODE: Boolean = false

    const val RTK_BUILD: Boolean = false

    /** The RTK apps flavour, the only one that records the RTK install and login events. */
    const val isAppsBuild: Boolean = RTK_BUILD

    const val aPlusEnabled: Boolean = true

    /**
     * IPv4 addresses of this machine, offered by the stand selector as the local development host.
     * Never empty: with no network interface up it holds the loopback address.
     */
    @JvmField
    val LOCAL_IP: Array<String> = (NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
        .filter { it.isUp && !it.isLoopback }
        .flatMap { it.inetAddresses.toList() }
        .filterIsInstance<Inet4Address>()
        .map { it.hostAddress }
        .ifEmpty { listOf(InetAddress.getLoopbackAddress().hostAddress) }).toTypedArray()
}
