/*
 * Removes the stored user whose user id equals the given string, using the DAO's deleteByUserId.
 */
package ru.jalnotro.storage.domain.usecase

import account.ClearAppBazarUserUseCase
import dispatchers.DispatcherProvider
import ru.jalnotro.storage.data.database.dao.UserDao

internal class ClearJalnoTroUserUseCaseImpl(
    private val jalnoTroUserDao: UserDao,
    dispatcherIo: DispatcherProvider
) : ClearAppBazarUserUseCase {
    override suspend fun process(param: String) {
        // A failed delete is caught and ignored, so process still returns normally.
        runCatching {
            jalnoTroUserDao.deleteByUserId(param)
        }
    }
}
