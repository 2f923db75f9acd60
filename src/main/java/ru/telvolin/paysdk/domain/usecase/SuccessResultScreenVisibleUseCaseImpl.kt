package ru.telvolin.paysdk.domain.usecase

import app.pay.PaySessionStore

/**
 * Whether the success screen follows a finished payment: the host's showsSuccessScreen init
 * option (off by default).
 */
internal class SuccessResultScreenVisibleUseCaseImpl(
    private val shareDataRepository: PaySessionStore,
) : FlagProvider {
    override fun isEnabled(): Boolean = shareDataRepository.initOptions.showsSuccessScreen
}
