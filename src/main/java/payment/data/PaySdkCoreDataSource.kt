/*
 * Adapts the core repository to PaySdkDataSource by passing the info string, null included,
 * unchanged to sendUserAuthInfo.
 */
package payment.data

import repository.PaySdkCoreRepository
import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl

class PaySdkCoreDataSource(
    paySdkCoreRepository: PaySdkCoreRepositoryImpl
) :PaySdkDataSource {

    private val paySdkCoreRepository: PaySdkCoreRepository = paySdkCoreRepository

    override fun fetchPaySdkData(info: String?) = paySdkCoreRepository.sendUserAuthInfo(info)


}
