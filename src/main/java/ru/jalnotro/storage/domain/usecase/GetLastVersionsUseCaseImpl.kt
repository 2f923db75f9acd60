package ru.jalnotro.storage.domain.usecase

import kotlinx.coroutines.flow.first
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.domain.usecase.updates.GetLastVersionsUseCase
import ru.jalnotro.storage.data.database.dao.LastVersionsDao

class GetLastVersionsUseCaseImpl(
    private val lastVersionsDao: LastVersionsDao
) : GetLastVersionsUseCase {
    /**
     * The stored last versions as they are now, one AppInfo per row as LastVersionsCollector maps
     * them. An empty table gives an empty list.
     */
    override suspend fun getLastVersions(): List<AppInfo> {
        return LastVersionsFlow(lastVersionsDao.getLastVersions()).first()
    }
}
