package ru.jalnotro.common.domain.usecase

import ru.telvolin.paysdkcore.data.network.a_2

/**
 * Exposes the test and production variants under the common type a_2.
 */
internal class PaySdkEnvironments(
    testPaySdkEnvironment: a_2.b_2,
    prodPaySdkEnvironment: a_2.a_3,
) {
    val testEnvironment: a_2 = testPaySdkEnvironment
    val prodEnvironment: a_2 = prodPaySdkEnvironment
}
