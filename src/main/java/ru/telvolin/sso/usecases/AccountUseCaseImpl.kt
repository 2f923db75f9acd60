/*
 * Checks accounts built from tokens against an operator restriction and number-type flags in
 * SSOAccountConfig, then stores them. addAccount builds the account, validates it (operator first,
 * then type membership in NUMBER_TYPES, then per-type flags in checkTypes), stores it, and writes
 * a null avatar for its msisdn to the token store before flushing. getAccounts applies the same
 * rules as filters over what storage returns, so stored accounts that fail the current config are
 * left out rather than deleted. allowedOperators is fixed when the object is built.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.account.SSOAccountConfig
import ru.telvolin.sso.account.storage.AccountStorage
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.UnsupportedNumberTypeException
import ru.telvolin.sso.data.UnsupportedOperatorException
import ru.telvolin.sso.data.repository.TokenStore

internal class AccountUseCaseImpl(
    private val accountStorage: AccountStorage,
    private val config: SSOAccountConfig,
    private val avatarRepository: TokenStore
) : AccountRepository {

    /**
     * An empty array means no operator restriction; both validateAccount and getAccounts check
     * isNotEmpty/isEmpty before testing membership.
     */
    private val allowedOperators: Array<String> = if (config.isOnlyMtsAccountAllowed) {
        arrayOf("mMTS")
    } else {
        arrayOf()
    }

    override fun selectAccount(token: String) = accountStorage.remove(SSOAccount(token))

    private fun validateAccount(account: SSOAccount) {
        val types = account.type

        // The operator check comes first, so an account with a disallowed operator and an unknown
        // type raises UnsupportedOperatorException, not UnsupportedNumberTypeException.
        if (allowedOperators.isNotEmpty() && account.operator !in allowedOperators) {
            throw UnsupportedOperatorException
        }

        for (t in NUMBER_TYPES) {
            // Matching ignores case, so a type of "MOBILE" matches "mobile", passes checkTypes and
            // returns normally.
            if (!t.equals(types, ignoreCase = true)) continue
            checkTypes(account)
            return
        }

        // Reached only when no NUMBER_TYPES entry matched; the message carries the raw type value.
        throw UnsupportedNumberTypeException("Unknown number type '$types'")
    }

    /**
     * The flags are tested in a fixed order and the first disallowed one throws, so an account
     * that is both virtual and disallowed for another type reports 'VIRTUAL'. With no disallowed
     * match the method returns without effect.
     */
    private fun checkTypes(account: SSOAccount) {
        if (!config.isVirtualNumberAllowed && account.isVirtualType) {
            throw UnsupportedNumberTypeException("Number type 'VIRTUAL' is not supported")
        } else if (!config.isFixedNumbersAllowed && account.isFixedType) {
            throw UnsupportedNumberTypeException("Number type 'FIX' is not supported")
        } else if (!config.isMrmskAllowed && account.isMrmskType) {
            throw UnsupportedNumberTypeException("Number type 'MRMSK' is not supported")
        } else if (!config.isMgtsAllowed && account.isMgtsType) {
            throw UnsupportedNumberTypeException("Number type 'MGTS' is not supported")
        } else if (!config.isLbsvAllowed && account.isLbsvType) {
            throw UnsupportedNumberTypeException("Number type 'LBSV' is not supported")
        } else if (!config.isEmailAllowed && account.isEmailType) {
            throw UnsupportedNumberTypeException("Number type 'EMAIL' is not supported")
        } else if (!config.isCISAllowed && account.isCISType) {
            throw UnsupportedNumberTypeException("Number type 'CIS' is not supported")
        }
    }

    internal companion object {
        /**
         * Shared by validateAccount and getAccounts, so adding an entry here makes that type pass
         * the membership check in both places.
         */
        internal val NUMBER_TYPES = setOf(
            "fix",
            "lbsv",
            "mgts",
            "virtual",
            "mobile",
            "mrmsk",
            "email",
            "cis",
            "iot",
        )
    }

    override fun addAccount(newToken: String) {
        val account = SSOAccount(newToken)
        // Validation runs before storage, so a rejected token throws to the caller and nothing is
        // stored or written to the token store.
        validateAccount(account)
        accountStorage.addAccount(account)
        avatarRepository.saveAvatar(account.msisdn, null)
        avatarRepository.flush()
    }

    /**
     * Each filter mirrors one check in validateAccount but drops the account instead of throwing;
     * the result is a fresh ArrayList.
     */
    override fun getAccounts(): ArrayList<SSOAccount> = ArrayList(
        accountStorage.getAccounts()
            .filter { account -> NUMBER_TYPES.any { it.equals(account.type, ignoreCase = true) } }
            .filter { account -> config.isVirtualNumberAllowed || !account.isVirtualType }
            .filter { account -> allowedOperators.isEmpty() || account.operator in allowedOperators }
            .filter { account -> config.isMgtsAllowed || !account.isMgtsType }
            .filter { account -> config.isLbsvAllowed || !account.isLbsvType }
            .filter { account -> config.isMrmskAllowed || !account.isMrmskType }
            .filter { account -> config.isFixedNumbersAllowed || !account.isFixedType }
            .filter { account -> config.isEmailAllowed || !account.isEmailType }
            .filter { account -> config.isCISAllowed || !account.isCISType }
    )

    override fun removeByMsisdn(msisdn: String) = accountStorage.removeByMsisdn(msisdn)
}
