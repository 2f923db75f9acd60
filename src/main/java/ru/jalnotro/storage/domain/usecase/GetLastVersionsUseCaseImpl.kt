package ru.jalnotro.storage.domain.usecase

import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.ApplicationDetails
import ru.jalnotro.core.domain.entity.ApplicationInfo
import ru.jalnotro.core.domain.entity.VersionPair
import ru.jalnotro.core.domain.usecase.updates.GetLastVersionsUseCase
import ru.jalnotro.storage.data.database.dao.LastVersionsDao

class GetLastVersionsUseCaseImpl(
    private val lastVersionsDao: LastVersionsDao
) : GetLastVersionsUseCase {
    /**
     * Each row carries one versionCode and versionName pair, used as latestVersion. So allVersions
     * is always empty and type is always Application.
     */
    override suspend fun invoke(): List<ApplicationInfo> {
        // Gives one entry per stored row, in the order the DAO returns them. An empty table gives
        // an empty list.
        return lastVersionsDao.getAll().map { item ->
            ApplicationInfo(
                id = item.id,
                packageName = item.packageName,
                name = item.name,
                iconUrl = item.iconUrl,
                details = ApplicationDetails(
                    description = item.description,
                    shortDescription = item.shortDescription,
                    rating = item.rating,
                    downloadsCount = item.downloadsCount,
                    size = item.size,
                    latestVersion = VersionPair(item.versionCode, item.versionName),
                    allVersions = emptyList(),
                    updatedAt = item.updatedAt,
                    developer = item.developer
                ),
                type = ApplicationType.Application,
                categoryName = item.categoryName
            )
        }
    }
}
