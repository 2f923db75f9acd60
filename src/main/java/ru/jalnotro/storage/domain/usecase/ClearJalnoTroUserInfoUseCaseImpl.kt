/*
 * Deletes stored user info matching the given string through the DAO.
 */
package ru.jalnotro.storage.domain.usecase

import account.ClearAppBazarUserInfoUseCase
import dispatchers.DispatcherProvider
import ru.jalnotro.storage.data.database.dao.UserInfoDao

internal class ClearJalnoTroUserInfoUseCaseImpl(
    private val jalnoTroUserInfoDao: UserInfoDao,
    dispatcherIo: DispatcherProvider
) : ClearAppBazarUserInfoUseCase {

    override suspend fun deliver(param: String) {
        // Exceptions from the delete are caught and discarded, so deliver returns normally even if
        // deleting fails.
        runCatching {
            jalnoTroUserInfoDao.delete(param)
        }
    }
}
