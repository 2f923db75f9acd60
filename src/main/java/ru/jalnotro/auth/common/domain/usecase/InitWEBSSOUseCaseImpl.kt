/*
 * Initializes the SSO SDK when init() runs. It first reads the e-mail login flag under a time
 * limit and builds the account config from that flag. It then initializes the SDK with three raw
 * resource ids and the config, and finally attaches a logger that forwards SDK messages to the app
 * log.
 */
package ru.jalnotro.auth.common.domain.usecase

import android.content.Context
import app.util.isTrueValue
import kotlinx.coroutines.withTimeoutOrNull
import logging.AppLogger
import ru.jalnotro.R
import ru.jalnotro.storage.domain.usecase.login.IsLoginByEmailEnabledUseCaseImpl
import ru.telvolin.sso.account.SDKSSOProvider
import ru.telvolin.sso.account.SSOAccountConfig
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogger
import usecase.PaymentToolsUseCase

class InitWEBSSOUseCaseImpl(
    private val context: Context,
    private val isLoginByEmailEnabledUseCase: IsLoginByEmailEnabledUseCaseImpl
) : PaymentToolsUseCase {
    override suspend fun init() {
        initSso()
    }

    private suspend fun initSso() {
        // Waits at most 500 ms for the e-mail login flag
        val isLoginByEmailEnabled = withTimeoutOrNull(500L) {
            // On timeout withTimeoutOrNull returns null, and isTrueValue() then derives the flag
            // from that result.
            isLoginByEmailEnabledUseCase.isLoginByEmailEnabled()
        }.isTrueValue()

        // The SDK's config allows e-mail accounts by this flag; every other flag keeps its false
        // default.
        val config = SSOAccountConfig(
            isEmailAllowed = isLoginByEmailEnabled
        )
        SDKSSOProvider.initialize(
            context, arrayOf(R.raw.external, R.raw.gosuslugi_rsa2022, R.raw.wincag2), config
        )
        // The logger is set only after initialize has been called.
        SDKSSOProvider.setLogger(SdkLogger())
    }

    class SdkLogger : SSOLogger {
        override fun log(log: SSOLog) {
            // Only the message is forwarded, at info level, with an "SDKSSO: " prefix; the other
            // fields of SSOLog are dropped.
            AppLogger.i("SDKSSO: ${log.message}")
        }
    }
}
