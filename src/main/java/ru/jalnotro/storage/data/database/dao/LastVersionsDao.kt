/*
 * Declares storage operations for last-version records: reads arrive as a Flow of the whole list,
 * and updateLastVersions replaces everything stored by clearing the records and then inserting the
 * given list.
 */
package ru.jalnotro.storage.data.database.dao

import app.data.db.LastVersionDb
import kotlinx.coroutines.flow.Flow

abstract class LastVersionsDao {

    abstract fun getLastVersions(): Flow<List<LastVersionDb>>

    abstract suspend fun deleteLastVersions()

    abstract suspend fun insertLastVersions(lastVersions: List<LastVersionDb>)

    open suspend fun updateLastVersions(list: List<LastVersionDb>) = updateLastVersionsImpl(this, list)

    companion object {
        /** The body of updateLastVersions, which the generated DAO runs inside one transaction. */
        @JvmStatic
        suspend fun updateLastVersionsImpl(dao: LastVersionsDao, list: List<LastVersionDb>) {
            // The delete is not filtered by any key, so records absent from list are gone
            // afterwards.
            dao.deleteLastVersions()
            dao.insertLastVersions(list)
        }
    }
}
