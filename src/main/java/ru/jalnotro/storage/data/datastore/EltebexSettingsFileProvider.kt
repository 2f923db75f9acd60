/*
 * Supplies the DataStore file for the encrypted UserToken store, resolved through the application
 * context.
 */
package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.dataStoreFile
import java.io.File

internal class EltebexSettingsFileProvider(private val context: Context) : () -> File {
    override fun invoke(): File = context.applicationContext.dataStoreFile("use_desk_settings.pb")
}
