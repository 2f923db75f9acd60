/*
 * Android account authenticator whose callbacks all return at once without using the response
 * object. addAccount answers with a Bundle echoing the requested account type and auth token type
 * under two fixed keys. The other Bundle-returning operations give an empty Bundle, and the token
 * label is an empty string.
 */
package ru.telvolin.sso.authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.content.Context
import android.os.Bundle

internal class MtsAccountAuthenticator(context: Context): AbstractAccountAuthenticator(context) {
    override fun addAccount(
        accountAuthenticatorResponse: AccountAuthenticatorResponse?,
        accountType: String?,
        authTokenType: String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle = Bundle().apply {
        // Keys are literal strings, so a reader of the result must use these exact keys; either
        // value may be null because the parameters are nullable.
        putString("ru.telvolin.app", accountType)
        putString("master", authTokenType)
    }

    override fun confirmCredentials(
        accountAuthenticatorResponse: AccountAuthenticatorResponse?,
        account: Account?,
        options: Bundle?
    ): Bundle {
        // confirmCredentials, editProperties, getAuthToken, hasFeatures and updateCredentials all
        // return an empty Bundle with no result keys.
        return Bundle()
    }

    override fun editProperties(
        accountAuthenticatorResponse: AccountAuthenticatorResponse?,
        accountType: String?
    ): Bundle {
        return Bundle()
    }

    override fun getAuthToken(
        accountAuthenticatorResponse: AccountAuthenticatorResponse?,
        account: Account?,
        accountType: String?,
        options: Bundle?
    ): Bundle {
        return Bundle()
    }

    override fun getAuthTokenLabel(accountType: String?): String {
        return ""
    }

    override fun hasFeatures(
        accountAuthenticatorResponse: AccountAuthenticatorResponse?,
        account: Account?,
        features: Array<out String>?
    ): Bundle {
        return Bundle()
    }

    override fun updateCredentials(
        accountAuthenticatorResponse: AccountAuthenticatorResponse?,
        account: Account?,
        accountType: String?, options: Bundle?
    ): Bundle {
        return Bundle()
    }
}
