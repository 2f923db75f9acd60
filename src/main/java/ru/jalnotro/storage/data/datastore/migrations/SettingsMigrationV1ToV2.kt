package ru.jalnotro.storage.data.datastore.migrations

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import app.model2.UserPreferences
import app.util.isTrueValue
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

/**
 * DataStore migration that copies settings from the legacy DataStore V1 to the new DataStore V2
 * and clears the old settings afterwards.
 */
class SettingsMigrationV1ToV2(
    private val oldDataStore: DataStore<UserPreferences>
) : DataMigration<UserPreferences> {
    
    /**
     * Migration is needed when the new settings are still default while the old ones were edited.
     */
    override suspend fun shouldMigrate(currentData: UserPreferences): Boolean {
        // Compares the old store's first value with the default instance by protobuf value
        // equality.
        val oldIsDefault = oldDataStore.data.map { it == UserPreferences.getDefaultInstance() }.firstOrNull().isTrueValue()
        // Copying only into default V2 settings keeps edits already made in V2 from being
        // overwritten.
        return currentData == UserPreferences.getDefaultInstance() && !oldIsDefault
    }
    
    override suspend fun migrate(currentData: UserPreferences) =
        oldDataStore.data.firstOrNull() ?: currentData
    
    override suspend fun cleanUp() {
        // Resetting V1 to defaults makes the next shouldMigrate check return false.
        oldDataStore.updateData { it.toBuilder().clear().build() }
    }
}
