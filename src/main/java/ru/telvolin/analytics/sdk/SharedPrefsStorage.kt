/*
 * Keeps string settings in one private SharedPreferences file, with every read and write made
 * under a single lock object.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import android.content.SharedPreferences

internal class SharedPrefsStorage(
    appContext: Context
) : PreferencesStorage {

    private val lock = Any()

    private val prefs: SharedPreferences = appContext.getSharedPreferences(
        "ru.telvolin.analytics.shared.prefs.filename",
        Context.MODE_PRIVATE
    )

    override fun getSetting(name: String, defaultValue: String?): String? {
        synchronized(lock) {
            return prefs.getString(name, defaultValue) ?: defaultValue
        }
    }

    override fun hasInstallId(): Boolean {
        synchronized(lock) {
            // True once the install id key exists, whatever its value.
            return prefs.contains("ru.telvolin.analytics.shared.prefs.KEY_INSTALL_ID")
        }
    }

    override fun putSetting(name: String, value: String?): Boolean {
        synchronized(lock) {
            // Null or empty values are written as null, which the editor treats as removing the
            // key, so later reads return the default; commit returns whether the write succeeded.
            return prefs.edit()
                .putString(name, value.takeIf { !it.isNullOrEmpty() })
                .commit()
        }
    }
}
