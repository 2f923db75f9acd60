package ru.telvolin.sso.provider

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.AbstractCursor
import android.database.Cursor
import android.net.Uri
import kotlin.properties.Delegates
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.data.SSOSignWhiteList
import ru.telvolin.sso.data.SSOSignWhiteListImpl
import ru.telvolin.sso.data.local.SignStorage
import ru.telvolin.sso.data.local.SsoDatabaseHelper
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.tls.TLSProvider
import ru.telvolin.sso.utils.AppSignatureUtils

/**
 * Exposes user data of the SSO [Account] stored in Android's AccountManager
 * to other applications.
 *
 * ContentProvider authority: `<packageName>.sso.provider`,
 * paths: `accounts`, `accounts/ping`, `accounts/<key>`.
 *
 * ## Security
 * Checks incoming calls against a whitelist of allowed package signatures.
 */
public class SSOContentProvider : ContentProvider() {

    private lateinit var account: Account
    /**
     * Set in onCreate. Reading it earlier throws IllegalStateException.
     */
    private var signWhiteList: SSOSignWhiteList by Delegates.notNull()

    private lateinit var uriMatcher: UriMatcher
    private lateinit var authority: String
    private lateinit var contentUri: Uri
    private lateinit var accountManager: AccountManager

    /**
     * Evaluated once per provider instance, so accounts added or removed later do not change the
     * ping answer.
     */
    private val hasAccounts by lazy {
        AccountManager.get(context).accounts.isNotEmpty()
    }

    /**
     * Allowed only when the calling package is known and its signature hash is in the whitelist. A
     * null context or any lookup failure denies access.
     */
    private fun isCallingPackageAllowed(): Boolean {
        val callingPackage = callingPackage ?: return false
        val signatureSha: String? = try {
            context?.let { AppSignatureUtils.getSignatureHash(context = it, packageName = callingPackage) }
        } catch (e: Exception) {
            val error = SSOLog.Error(
                message = "Error in get package info",
                category = SSOLogCategory.SYSTEM,
                throwable = e
            )
            SSOAccountDependencies.logger?.log(error)
            null
        }
        if (signatureSha == null) return false
        return signWhiteList.contains(signatureSha)
    }

    /**
     * Both delete and update throw. Writes go only through insert.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String?>?): Int =
        throw NotImplementedError("not implemented")

    override fun getType(uri: Uri): String? = when (uriMatcher.match(uri)) {
        URI_ACCOUNTS -> "vnd.android.cursor.dir/ru.telvolin.sso.contentprovider.account"
        URI_ACCOUNT -> "vnd.android.cursor.item/ru.telvolin.sso.contentprovider.account"
        else -> null
    }

    /**
     * Stores the `value` entry of [values] as user data of the [Account] in
     * AccountManager, under the key taken from the last path segment of [uri].
     *
     * @return Uri of the stored entry, or null if the caller is not allowed,
     *         [values] is null or [uri] does not point to an entry
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        SSOAccountDependencies.logger?.log(
            SSOLog.Debug(
                "[SSOContentProvider] insert from $callingPackage, is allowed ${isCallingPackageAllowed()}",
                SSOLogCategory.SYSTEM,
            )
        )
        if (!isCallingPackageAllowed()) return null
        if (values == null) return null
        // Only accounts/<key> is writable. The accounts and accounts/ping paths are rejected.
        if (uriMatcher.match(uri) != URI_ACCOUNT) return null
        val key = uri.lastPathSegment ?: return null

        // Only the value entry is read. Any other entries in values are ignored.
        val value = values.getAsString("value")
        accountManager.setUserData(account, key, value)

        return Uri.parse("$contentUri/$key")
    }

    override fun onCreate(): Boolean {
        val tlsProvider: TLSProvider? = SSOAccountDependencies.tlsProvider
        SSOAccountDependencies.context = context
        // Returning false here leaves the lateinit fields unset.
        val context = context ?: return false
        signWhiteList = SSOSignWhiteListImpl(
            context = context,
            signsDataSource = SignStorage(SsoDatabaseHelper(context)),
        )
        accountManager = AccountManager.get(context)
        account = SSOAccountDependencies.ssoAccount
        authority = ProviderUris.getAuthority(context.packageName)
        contentUri = ProviderUris.getContentUri(context.packageName)
        uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(authority, "accounts", URI_ACCOUNTS)
            // Added before the wildcard, so accounts/ping matches URI_PING first. A user data key
            // named ping cannot be read or written.
            addURI(authority, "accounts/ping", URI_PING)
            addURI(authority, "accounts/*", URI_ACCOUNT)
        }

        return true
    }

    /**
    * Returns a Cursor containing single column named *data*
    *  when
    * * The Uri ends with /accounts/ping → cursor holds one empty row if at
    *   least one Android account exists, otherwise null is returned.
    * * The Uri ends with /accounts/<key> → cursor holds the user data value for the
    * given key, or null is returned if no such key is stored.
    * the caller is not in the whitelist – returns null in this case.
    * All other Uris are rejected (null returned).
    */
    override fun query(
        uri: Uri,
        projection: Array<out String?>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?,
    ): Cursor? {
        SSOAccountDependencies.logger?.log(
            SSOLog.Debug(
                "[SSOContentProvider] query $uri from $callingPackage, allowed ${isCallingPackageAllowed()}",
                SSOLogCategory.SYSTEM,
            )
        )
        // Denied callers get null, the same result as an unknown key or no accounts.
        if (!isCallingPackageAllowed()) return null
        return when (uriMatcher.match(uri)) {
            // One row holding an empty string means at least one account was visible to this app
            // when hasAccounts was first read.
            URI_PING -> if (hasAccounts) AccountNamesCursor(listOf("")) else null
            URI_ACCOUNT -> {
                val key = uri.lastPathSegment ?: return null
                // A getUserData failure is treated like a missing key and yields null.
                val value = runCatching { accountManager.getUserData(account, key) }.getOrNull()
                value?.let { AccountNamesCursor(listOf(it)) }
            }

            else -> null
        }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String?>?,
    ): Int = throw NotImplementedError("Use insert instead")

    /**
     * Single column named data with one row per item. Only getString is supported, and every other
     * getter throws.
     */
    class AccountNamesCursor(private val items: List<String>) : AbstractCursor() {
        override fun getCount(): Int = items.size
        override fun getColumnNames(): Array<String> = arrayOf("data")
        // The column argument is ignored because there is only one column. The cursor position
        // selects the item.
        override fun getString(column: Int): String = items[position]
        override fun getShort(column: Int): Short = throw NotImplementedError("getShort not implemented")
        override fun getInt(column: Int): Int = throw NotImplementedError("getInt not implemented")
        override fun getLong(column: Int): Long = throw NotImplementedError("getLong not implemented")
        override fun getFloat(column: Int): Float = throw NotImplementedError("getFloat not implemented")
        override fun getDouble(column: Int): Double = throw NotImplementedError("getDouble not implemented")
        override fun isNull(column: Int): Boolean = throw NotImplementedError("isNull not implemented")
    }

    private companion object {
        const val URI_ACCOUNTS = 10
        const val URI_ACCOUNT = 20
        const val URI_PING = 30
    }
}
