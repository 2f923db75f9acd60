package ru.telvolin.sso.webfromapp.usecases

import ru.telvolin.sso.account.SSOCallback
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.usecases.AccountMigrator

class NoOpAccountMigrator : AccountMigrator {

    /**
     * The token is ignored, and a caller waiting for a result gets no signal.
     */
    override fun migrate(token: String, callback: SSOCallback<SSOAccount>) {
        // Nothing to migrate; the callback is never invoked
    }
}
