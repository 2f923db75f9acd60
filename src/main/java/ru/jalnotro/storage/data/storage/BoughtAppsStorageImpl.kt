/*
 * Maps bought apps between the domain BoughtApp model and BoughtAppDb database rows, keyed by user
 * id, and hands every read and write to BoughtAppDao.
 */
package ru.jalnotro.storage.data.storage

import app.storage.api.ListStorage
import app.data.db.BoughtAppDb
import app.model3.BoughtApp
import ru.jalnotro.storage.data.database.dao.BoughtAppDao

class BoughtAppsStorageImpl(
    private val boughtAppDao: BoughtAppDao
): ListStorage {

    /**
     * Copies appId, packageName, appName and slug from each stored row, so the row's userId is not
     * carried into the returned BoughtApp.
     */
    override suspend fun load(userId: String): List<BoughtApp> {
        return boughtAppDao.getBoughtApps(userId).map {
            BoughtApp(
                appId = it.appId,
                packageName = it.packageName,
                appName = it.appName,
                slug = it.slug)
        }
    }

    override suspend fun save(userId: String, item: BoughtApp) {
        boughtAppDao.insertBoughtApp(
            BoughtAppDb(
                userId = userId,
                appId = item.appId,
                packageName = item.packageName,
                appName = item.appName,
                slug = item.slug
                                    )
                                    )
    }

    /**
     * Every item gets the same userId, and the whole list then goes to updateBoughtApps in a
     * single call.
     */
    override suspend fun saveAll(userId: String, items: List<BoughtApp>) {
        val list = items.map {
            BoughtAppDb(
                userId = userId,
                appId = it.appId,
                packageName = it.packageName,
                appName = it.appName,
                slug = it.slug
            )
        }
        boughtAppDao.updateBoughtApps(userId, list)
    }

}
