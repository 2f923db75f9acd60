/*
 * Exposes the settings table as a map from system name to text value, both as a one-off read and
 * as a flow that emits a fresh map each time the DAO's observed list changes. It also writes
 * single settings.
 */
package ru.jalnotro.storage.data.storage

import app.data.db.SettingsDb
import app.storage.api.SettingsStorage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.jalnotro.storage.data.database.dao.AppSettingDao

class JalnoTroSettingsStorageImpl(private val settingsDao: AppSettingDao) : SettingsStorage {
    public override suspend fun getAllSettings(): Map<String, String> {
        // associate keeps the last value for a duplicated system name; an empty table gives an
        // empty map.
        return settingsDao.getAllSettings()
            .associate { it.systemName to it.valueText }
    }
    public override fun getAllSettingsFlow(): Flow<Map<String, String>> {
        return settingsDao.observeSettings()
            .map { settings -> settings.associate { it.systemName to it.valueText } }
    }

    public override suspend fun putSetting(
        systemName: String,
        valueText: String
    ) {
        settingsDao.insertSetting(SettingsDb(systemName, valueText))
    }
}
