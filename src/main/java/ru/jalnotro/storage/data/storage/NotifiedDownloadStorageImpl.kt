/*
 * Keeps the package names recorded as having had a download notification. Rows are written and
 * deleted through the DAO by package name, and are read back as a flow of plain strings.
 */
package ru.jalnotro.storage.data.storage

import app.data.db.DownloadNotifiedDb
import dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ru.jalnotro.storage.data.database.dao.DownloadNotifiedDao
import app.storage.api.NotifiedDownloadStorage

class NotifiedDownloadStorageImpl(
    private val notifiedDao: DownloadNotifiedDao,
    ioDispatcher: DispatcherProvider
) : NotifiedDownloadStorage {

    override suspend fun save(packageName: String) {
        notifiedDao.insert(DownloadNotifiedDb(packageName = packageName))
    }

    override fun remove(packageName: String) {
        notifiedDao.deleteByPackageName(packageName)
    }

    override fun getNotifiedFlow(): Flow<List<String>> {
        // Each list the DAO flow emits is turned into that list's package names, so collectors get
        // a fresh list whenever the DAO flow emits.
        return notifiedDao.observePackageNames().map { notified ->
            notified.map { it.packageName }
        }
    }
}
