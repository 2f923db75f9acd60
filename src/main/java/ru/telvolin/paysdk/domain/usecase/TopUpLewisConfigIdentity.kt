package ru.telvolin.paysdk.domain.usecase

import topup.TopUpLewisConfig

/**
 * Returns the given TopUpLewisConfig instance unchanged as a pass-through mapping function.
 */
internal object TopUpLewisConfigIdentity : (TopUpLewisConfig) -> TopUpLewisConfig {
    override fun invoke(p1: TopUpLewisConfig): TopUpLewisConfig {
        return p1
    }
}
