/*
 * On each refresh, adds the fixed MTC_ACCOUNT to AccountManager explicitly, with no password and
 * empty extras.
 */
package ru.telvolin.sso.usecases

import android.accounts.AccountManager
import android.os.Bundle
import ru.telvolin.sso.network.NetworkConstants

class AccountCreator(private val accountManager: AccountManager) : Refreshable {

    override fun refresh() {
        accountManager.addAccountExplicitly(NetworkConstants.MTC_ACCOUNT, null, Bundle(0))
    }
}
