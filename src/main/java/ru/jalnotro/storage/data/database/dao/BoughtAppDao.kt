package ru.jalnotro.storage.data.database.dao

import app.data.db.BoughtAppDb

abstract class BoughtAppDao {

    abstract suspend fun getBoughtApps(userId: String): List<BoughtAppDb>

    abstract suspend fun deleteBoughtApps(userId: String)

    abstract suspend fun insertBoughtApp(boughtApp: BoughtAppDb)

    abstract suspend fun insertBoughtApps(boughtApps: List<BoughtAppDb>)

    /**
     * Replaces every stored row for userId with list; an empty list leaves that user with no
     * bought apps.
     */
    open suspend fun updateBoughtApps(userId: String, list: List<BoughtAppDb>) {
        deleteBoughtApps(userId)
        insertBoughtApps(list)
    }
}
