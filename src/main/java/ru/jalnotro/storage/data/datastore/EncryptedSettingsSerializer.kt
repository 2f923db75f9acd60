/*
 * Persists UserPreferences for a DataStore through KeyStoreCipher: on write the serialized bytes
 * are encrypted under the "settings_key" alias, and on read they are decrypted with the same alias
 * and then parsed.
 */
package ru.jalnotro.storage.data.datastore

import androidx.datastore.core.Serializer
import app.crypto2.KeyStoreCipher
import app.model2.UserPreferences
import java.io.InputStream
import java.io.OutputStream

class EncryptedSettingsSerializer(private val cryptoManager: KeyStoreCipher): Serializer<UserPreferences> {
    override val defaultValue: UserPreferences = 
        UserPreferences.getDefaultInstance()
    
    override suspend fun readFrom(input: InputStream): UserPreferences {
        return try {
            UserPreferences.parseFromBytes(cryptoManager.decrypt(input, "settings_key"))
        } catch (exception: Throwable) {
            // Any read failure, decryption included, yields defaults, so unreadable data reads as
            // empty settings.
            defaultValue
        }
    }
    
    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        // Errors propagate, so the calling DataStore update fails too.
        try {
            cryptoManager.encrypt(
                t.toByteArray(),
                output,
                "settings_key"
            )
        } catch (exception: Throwable) {
            // Пробрасываем ошибки записи при шифровании
            throw exception
        }
    }
}
