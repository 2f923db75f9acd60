package ru.telvolin.sso.logger.collectors

import ru.telvolin.sso.logger.detectors.NetworkDetector
import ru.telvolin.sso.logger.detectors.NetworkTypeDetector
import ru.telvolin.sso.logger.detectors.VpnDetector
import ru.telvolin.sso.logger.detectors.VpnDetectorImpl

internal class NetworkStateCollector(
    vpnDetector: VpnDetectorImpl,
    networkDetector: NetworkDetector
) : LogCollector {

    /**
     * Kept under the interface types, so only their detect() is reachable here.
     */
    private val vpnDetector: VpnDetector = vpnDetector
    private val networkDetector: NetworkTypeDetector = networkDetector

    /**
     * Overwrites vpn and networkType on every call, even with null.
     */
    override fun collect(data: ExtraData) {
        data.vpn = vpnDetector.detect()
        data.networkType = networkDetector.detect()
    }
}
