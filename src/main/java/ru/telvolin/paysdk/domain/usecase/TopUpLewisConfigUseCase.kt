package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import topup.TopUpLewisConfig

/**
 * Loads the top-up config of the payment session for one payment tool.
 */
internal interface TopUpLewisConfigUseCase {
    fun getTopUpLewisConfig(paymentToolId: String): Single<TopUpLewisConfig>
}
