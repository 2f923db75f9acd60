/*
 * Spreads SSO accounts over three GsonAccountStore lists by account type: reads concatenate all
 * three in a fixed order (plain, fixed, email), while add and remove go to the one list the
 * account's type picks.
 */
package ru.telvolin.sso.account.storage

import ru.telvolin.sso.data.SSOAccount

internal class CompositeAccountStore(
    private val accountStore: GsonAccountStore,
    private val fixedAccountsStore: GsonAccountStore,
    private val emailAccountsStore: GsonAccountStore,
) : AccountStorage {

    override fun getAccounts(): List<SSOAccount> {
        return accountStore.getAccounts() + fixedAccountsStore.getAccounts() + emailAccountsStore.getAccounts()
    }

    override fun addAccount(account: SSOAccount) {
        pickStoreForAccount(account).addAccount(account)
    }

    override fun remove(account: SSOAccount) {
        pickStoreForAccount(account).remove(account)
    }

    /**
     * No account is given here to choose a list by type, so the msisdn is removed from all three
     * lists.
     */
    override fun removeByMsisdn(msisdn: String) {
        fixedAccountsStore.removeByMsisdn(msisdn)
        accountStore.removeByMsisdn(msisdn)
        emailAccountsStore.removeByMsisdn(msisdn)
    }

    /**
     * Fixed is checked before email, so an account with both flags goes to the fixed list, and one
     * with neither goes to accountStore.
     */
    private fun pickStoreForAccount(account: SSOAccount): GsonAccountStore {
        return when {
            account.isFixedType -> fixedAccountsStore
            account.isEmailType -> emailAccountsStore
            else -> accountStore
        }
    }
}
