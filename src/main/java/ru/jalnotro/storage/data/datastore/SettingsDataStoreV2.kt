package ru.jalnotro.storage.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import app.crypto2.KeyStoreCipher
import app.model2.UserPreferences
import ru.jalnotro.storage.data.datastore.migrations.SettingsMigrationV1ToV2

/**
 * Creates encrypted settings DataStore with migration from DataStore V1.
 *
 * @receiver android Context.
 * @param cryptoManager used for encrypting/decrypting settings proto.
 */
fun Context.createSettingsDataStore(
    cryptoManager: KeyStoreCipher
): DataStore<UserPreferences> {
    val encryptedSerializer = EncryptedSettingsSerializer(cryptoManager)
    
    // Доступ к старому DataStore V1 для миграции
    val oldDataStore: DataStore<UserPreferences> = androidSettingsDataStore
    
    // Настраиваем миграцию из DataStore V1 в DataStore V2
    val migrations = listOf(SettingsMigrationV1ToV2(oldDataStore))
    
    // The produced file must differ from the V1 store's, since both stores are open during
    // migration.
    return DataStoreFactory.create(
        migrations = migrations,
        serializer = encryptedSerializer,
        produceFile = SettingsV2FileProvider(this)
    )
}
