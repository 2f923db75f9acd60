/*
 * Extracts the top-up limits from the balance response into TopUpLewisConfig, which holds null
 * when the response has no configs.
 */
package ru.telvolin.paysdkcore.data.repository

import balance.BalanceResponse
import topup.TopUpLewisConfig
import topup.TopUpLewisLimits

internal object TopUpLewisConfigMapper {
    operator fun invoke(
        response: BalanceResponse
    ): TopUpLewisConfig = TopUpLewisConfig(
        configs = response.configs?.run {
            // The card id and service token are copied, and the balance timeout is converted with
            // toInt and stored as minutes.
            TopUpLewisLimits(
                cardId = cardId,
                serviceToken = serviceToken,
                balanceTimeoutMinutes = balanceTimeout.toInt()
            )
        }
    )
}
