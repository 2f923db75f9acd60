package ru.telvolin.sso

import android.accounts.AccountManager
import android.content.ContentValues
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.provider.SSOContentProvider

/** The provider shares the SSO account's data only with callers whose signature it trusts. */
@RunWith(RobolectricTestRunner::class)
class SsoContentProviderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val authority = "${context.packageName}.sso.provider"

    @Test
    fun unknownCallerGetsNothingAndWritesNothing() {
        val am = AccountManager.get(context)
        am.addAccountExplicitly(SSOAccountDependencies.ssoAccount, null, null)
        am.setUserData(SSOAccountDependencies.ssoAccount, "accounts", "stored-token")
        val provider = Robolectric.buildContentProvider(SSOContentProvider::class.java).create(authority).get()

        assertNull(provider.query(Uri.parse("content://$authority/accounts/accounts"), null, null, null, null))
        assertNull(provider.query(Uri.parse("content://$authority/accounts/ping"), null, null, null, null))
        val written = provider.insert(
            Uri.parse("content://$authority/accounts/accounts"),
            ContentValues().apply { put("value", "other-token") }
        )
        assertNull(written)
        assertEquals("stored-token", am.getUserData(SSOAccountDependencies.ssoAccount, "accounts"))
    }
}
