/*
 * Declares a CanNotifyAppUpdateUseCase holding an AppUpdateNotifiedDao, with no members of its
 * own.
 */
package ru.jalnotro.storage.domain.usecase.updates

import ru.jalnotro.storage.data.database.dao.AppUpdateNotifiedDao
import app.update2.CanNotifyAppUpdateUseCase

class GetAppUpdateNotifiedUseCaseImpl(
  val appUpdateNotifiedDao: AppUpdateNotifiedDao
) : CanNotifyAppUpdateUseCase {

}
