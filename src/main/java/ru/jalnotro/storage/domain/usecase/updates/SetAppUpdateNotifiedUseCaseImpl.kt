/*
 * Marks a package's version code as notified by inserting an AppUpdateNotifiedDb row through the
 * DAO, and any insert failure is discarded by runCatching.
 */
package ru.jalnotro.storage.domain.usecase.updates

import app.data.db.AppUpdateNotifiedDb
import ru.jalnotro.storage.data.database.dao.AppUpdateNotifiedDao
import app.update2.SetAppUpdateNotifiedUseCase

class SetAppUpdateNotifiedUseCaseImpl(
  private val appUpdateNotifiedDao: AppUpdateNotifiedDao
) : SetAppUpdateNotifiedUseCase {
  override suspend fun markNotified(packageName: String, versionCode: Long) {
    runCatching {
      appUpdateNotifiedDao.insertNotified(
        AppUpdateNotifiedDb(packageName = packageName, code = versionCode)
      )
    }
  }
}
