/*
 * Implements PaySdkCoreFeature; the repository it is given is not kept as a property.
 */
package ru

import ru.telvolin.paysdkcore.data.repository.PaySdkCoreRepositoryImpl

class PaySdkCoreFeatureImpl(paySdkCoreRepository: PaySdkCoreRepositoryImpl) : PaySdkCoreFeature
