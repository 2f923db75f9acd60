/*
 * Deletes all analytics rows through the DAO when executed.
 */
package ru.jalnotro.storage.domain.usecase.analytics

import app.analytics.defaults.SuspendAction
import ru.jalnotro.storage.data.database.dao.JalnoTroAnalyticsDao

class ClearJalnoTroAnalyticsUseCaseImpl(
    private val jalnoTroAnalyticsDao: JalnoTroAnalyticsDao
) : SuspendAction {

    override suspend fun execute() {
        // Any failure from the delete is caught and dropped, so execute returns normally.
        runCatching {
            jalnoTroAnalyticsDao.deleteAll()
        }
    }
}
