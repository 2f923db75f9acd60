/*
 * Builds a DataStore for the encrypted UserToken from the encrypting serializer and its file
 * provider.
 */
package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import app.crypto2.KeyStoreCipher
import app.model2.UserToken

fun Context.eltebexSettingsDataStore(cryptoManager: KeyStoreCipher): DataStore<UserToken> {
    // DataStore permits one active instance per file, so repeated calls for the same file
    // conflict.
    return DataStoreFactory.create(
        serializer = EltebexKeySerializer(cryptoManager),
        produceFile = EltebexSettingsFileProvider(this)
    )
}
