package ru.jalnotro.common.domain.usecase

import ru.telvolin.paysdkcore.data.network.NetworkConfig

/**
 * Exposes the test and production variants under the common type NetworkConfig.
 */
class PaySdkEnvironments(
    testPaySdkEnvironment: NetworkConfig.LoggingNetworkConfig,
    prodPaySdkEnvironment: NetworkConfig.DefaultNetworkConfig,
) {
    val testEnvironment: NetworkConfig = testPaySdkEnvironment
    val prodEnvironment: NetworkConfig = prodPaySdkEnvironment
}
