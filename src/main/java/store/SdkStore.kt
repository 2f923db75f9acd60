package store

import ru.telvolin.paysdkcore.data.network.NetworkClientBuilder
import ru.telvolin.paysdkcore.data.network.NetworkConfig
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl

/**
 * Process-wide state of the payment SDK: the network environment and production host, the repository built for it,
 * the host app's id for request headers and the cached payment of the last launch.
 */
object SdkStore {

    @JvmField
    var environment: NetworkConfig? = null

    /** The API host of the environments without a stage URL: the production one, unless the host points the SDK elsewhere. */
    @JvmField
    var productionUrl: String = NetworkClientBuilder.PRODUCTION_URL

    @JvmField
    var repository: PaySdkCoreRepositoryImpl? = null

    @JvmField
    var appInfo: String? = null

    @JvmField
    var requestorName: String? = null

    @JvmField
    var requestorSubType: String? = null

    @JvmField
    var paymentCache: Any? = null
}
