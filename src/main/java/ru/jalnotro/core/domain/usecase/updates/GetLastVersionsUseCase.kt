package ru.jalnotro.core.domain.usecase.updates

import ru.jalnotro.core.domain.entity.app.AppInfo

interface GetLastVersionsUseCase {
    suspend fun getLastVersions(): List<AppInfo>
}
