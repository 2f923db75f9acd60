package ru.telvolin.sso

import android.accounts.AccountManager
import android.content.ContentValues
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.local.SignStorage
import ru.telvolin.sso.data.local.SsoDatabaseHelper
import ru.telvolin.sso.provider.SSOContentProvider
import ru.telvolin.sso.utils.sha256Hex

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

    @Test
    fun trustedCallerReadsAndWritesTheSharedAccount() {
        val partner = "com.partner.app"
        val signature = Signature("0a0b0c0d")
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = partner
            signatures = arrayOf(signature)
        })
        SignStorage(SsoDatabaseHelper(context)).save(listOf(signature.toByteArray().sha256Hex()))
        val am = AccountManager.get(context)
        am.addAccountExplicitly(SSOAccountDependencies.ssoAccount, null, null)
        am.setUserData(SSOAccountDependencies.ssoAccount, "accounts", "stored-token")
        val provider = Robolectric.buildContentProvider(SSOContentProvider::class.java).create(authority).get()
        shadowOf(provider).setCallingPackage(partner)

        val read = provider.query(Uri.parse("content://$authority/accounts/accounts"), null, null, null, null)!!
        assertEquals(1, read.count)
        read.moveToFirst()
        assertEquals("stored-token", read.getString(0))
        assertEquals(1, provider.query(Uri.parse("content://$authority/accounts/ping"), null, null, null, null)!!.count)
        assertNull(provider.query(Uri.parse("content://$authority/accounts/missing"), null, null, null, null))

        val written = provider.insert(
            Uri.parse("content://$authority/accounts/accounts"),
            ContentValues().apply { put("value", "new-token") }
        )
        assertEquals("content://$authority/accounts/accounts", written.toString())
        assertEquals("new-token", am.getUserData(SSOAccountDependencies.ssoAccount, "accounts"))
    }
}
