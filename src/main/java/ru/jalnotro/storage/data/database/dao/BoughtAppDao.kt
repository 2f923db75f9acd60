/*
 * Declares storage operations for bought-app records kept per user id, left abstract for a
 * generated implementation; updateBoughtApps hands off to a static helper that clears one user's
 * records and then inserts the given list.
 */
package ru.jalnotro.storage.data.database.dao

import app.data.db.BoughtAppDb

abstract class BoughtAppDao {

    abstract suspend fun getBoughtApps(userId: String): List<BoughtAppDb>

    abstract suspend fun deleteBoughtApps(userId: String)

    abstract suspend fun insertBoughtApp(boughtApp: BoughtAppDb)

    abstract suspend fun insertBoughtApps(boughtApps: List<BoughtAppDb>)

    open suspend fun updateBoughtApps(userId: String, list: List<BoughtAppDb>) = updateBoughtAppsImpl(this, userId, list)

    companion object {
        /** The body of updateBoughtApps, which the generated DAO runs inside one transaction. */
        @JvmStatic
        suspend fun updateBoughtAppsImpl(dao: BoughtAppDao, userId: String, list: List<BoughtAppDb>) {
            // Deleting before inserting makes the list a full replacement for this user, so an
            // empty list leaves the user with no records.
            dao.deleteBoughtApps(userId)
            dao.insertBoughtApps(list)
        }
    }
}
