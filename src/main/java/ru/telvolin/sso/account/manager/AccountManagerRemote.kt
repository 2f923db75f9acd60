/*
 * Keeps key-value pairs in another app's content provider, using each key as a path segment under
 * a base URI that ProviderUris builds from that app's package name. A read takes column 0 of the
 * first cursor row, and a write inserts one "value" column. Any exception is logged and swallowed.
 */
package ru.telvolin.sso.account.manager

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import ru.telvolin.sso.account.SSOAccountDependencies.logger
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.provider.ProviderUris

internal class AccountManagerRemote(
    private val context: Context,
    packageName: String
) : KeyValueStore {

    private val baseUri: Uri = ProviderUris.getContentUri(packageName)

    override fun getValue(key: String): String? {
        return try {
            // For key "token" the URI is "$baseUri/token"; a null cursor gives null, and use
            // closes the cursor after the read.
            context.contentResolver.query(Uri.parse("$baseUri/$key"), null, null, null, null)?.use { cursor ->
                cursor.moveToFirst()
                cursor.getString(0)
            }
        } catch (e: Exception) {
            logger?.log(SSOLog.Error("Can't fetch data from content provider", SSOLogCategory.ACCOUNT_MANAGER, e))
            null
        }
    }

    override fun setValue(key: String, value: String?) {
        val values = ContentValues().apply {
            // A null value is still put, stored as a null entry under the "value" column.
            put("value", value)
        }
        try {
            context.contentResolver.insert(Uri.parse("$baseUri/$key"), values)
        } catch (e: Exception) {
            logger?.log(SSOLog.Error("[SSOAccountManagerRemote] Can't setUserData to content provider", SSOLogCategory.ACCOUNT_MANAGER, e))
        }
    }
}
