/*
 * Supplies the DataStore file settings_v2.pb, using the given context directly rather than its
 * application context.
 */
package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal class SettingsV2FileProvider(private val context: Context) : () -> File {
    override fun invoke(): File = context.dataStoreFile("settings_v2.pb")
}
