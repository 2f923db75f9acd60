/*
 * Writes the VPN flag and a network description into ExtraData, using the two detectors passed to
 * the constructor. The constructor parameters are plain parameters, not properties, so the only
 * references this class keeps are the two private fields below.
 */
package ru.telvolin.sso.logger.collectors

import ru.telvolin.sso.logger.detectors.DetectionDescriber
import ru.telvolin.sso.logger.detectors.DetectionStatus
import ru.telvolin.sso.logger.detectors.NetworkDetector
import ru.telvolin.sso.logger.detectors.VpnDetector

internal class NetworkStateCollector(
    networkDetector: NetworkDetector,
    vpnDetector: VpnDetector
) : LogCollector {

    /**
     * Kept under the interface types, so only detect() and describe() are reachable here.
     */
    private val vpnDetector: DetectionStatus = vpnDetector
    private val networkDetector: DetectionDescriber = networkDetector

    override fun collect(data: ExtraData) {
        // Both detectors are asked again on every collect call, and nothing is cached here, so
        // repeated calls reflect the current state.
        data.vpn = vpnDetector.detect()
        data.networkType = networkDetector.describe()
    }
}
