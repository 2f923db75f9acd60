package ru.telvolin.sso.usecases

import ru.telvolin.sso.data.SSOAccount

/**
 * Is [token] a token based on msisdn of account stored in [accountUseCase]
 */
internal class TokenAccountChecker(private val accountUseCase: AccountRepository) : AccountNameChecker {

    override fun check(token: String): Boolean {
        // The msisdn is taken from the token itself.
        val msisdn = SSOAccount(token).msisdn
        // False when no accounts are stored. Otherwise true if any stored account has the same
        // msisdn.
        return accountUseCase.accounts.any { account -> account.msisdn == msisdn }
    }
}
