/*
 * Picks hint parameters from remote config: when ip-toms is enabled and a base URL exists, a
 * non-empty msisdn resolved from it wins. Otherwise, or on a null or empty result, it falls back
 * to the name provider.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.api.NameProvider
import ru.telvolin.sso.data.api.ConfigProvider

internal class HheParamsResolver(
    private val remoteConfigApi: ConfigProvider,
    private val hheTokenApi: NameProvider,
    private val ipTomsUseCase: UrlResolver
) : AccountProvider {

    override fun invoke(): HHEParams {
        val config = remoteConfigApi.getConfig()

        // Use ip-toms hint
        val baseUrl = config.iptomsBaseUrl
        // baseUrl is held in a local so the null check smart-casts it.
        if (config.useIpToms && baseUrl != null) {
            val iptomsMsisdn = ipTomsUseCase.resolve(baseUrl)
            if (!iptomsMsisdn.isNullOrEmpty()) return HHEParams(ipTomsHint = iptomsMsisdn)
        }

        // Default way
        return HHEParams(hheHint = hheTokenApi.name)
    }
}
