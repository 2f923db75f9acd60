/*
 * Persists analytics events in a database table through the DAO and reads them back, copying each
 * field one to one between the entity and its row type. Events are added one at a time with save,
 * read all at once with load, and removed by id through saveAll.
 */
package ru.jalnotro.storage.data.storage

import app.action.JalnoTroAnalyticsEntity
import app.data.db.JalnoTroAnalyticsDb
import app.storage.api.ItemRepository
import ru.jalnotro.storage.data.database.dao.JalnoTroAnalyticsDao

class JalnoTroAnalyticsStorageImpl(private val jalnoTroAnalyticsDao: JalnoTroAnalyticsDao) : ItemRepository {
    override suspend fun save(param: JalnoTroAnalyticsEntity) {
        jalnoTroAnalyticsDao.insert(
            JalnoTroAnalyticsDb(
                actionName = param.actionName,
                clientId = param.clientId,
                timestamp = param.timestamp,
                storeVersion = param.storeVersion,
                androidSdkLevel = param.androidSdkLevel,
                environment = param.environment,
                payload = param.payload,
                id = param.id
            )
        )
    }

    /**
     * Despite its name, this only passes the given ids to deleteByIds and inserts nothing.
     */
    override suspend fun saveAll(param: ArrayList<String>) {
        jalnoTroAnalyticsDao.deleteByIds(param)
    }

    /**
     * Keeps each row's id so the returned entities can later be matched to the ids given to
     * saveAll.
     */
    override suspend fun load(): List<JalnoTroAnalyticsEntity> {
        return jalnoTroAnalyticsDao.getAll()
            .map {
                JalnoTroAnalyticsEntity(
                    actionName = it.actionName,
                    clientId = it.clientId,
                    timestamp = it.timestamp,
                    storeVersion = it.storeVersion,
                    androidSdkLevel = it.androidSdkLevel,
                    environment = it.environment,
                    payload = it.payload,
                    id = it.id
                )
            }
    }
}
