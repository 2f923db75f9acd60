/*
 * Bundles sessionId, nullable ssoIdToken and a NetworkConfig environment into one value.
 */
package pay.data

import ru.telvolin.paysdkcore.data.network.NetworkConfig

data class PayData(
    val sessionId: String,
    val ssoIdToken: String?,
    val environment: NetworkConfig
)
