package ru.jalnotro.storage.domain.usecase.source

import ru.jalnotro.storage.data.database.dao.InstallSourceDao
import app.analytics.defaults.GetInstallSourceUseCase

/**
 * Реализация получения источника установки приложения из хранилища.
 */
class GetInstallSourceUseCaseImpl(

    val dao: InstallSourceDao

) : GetInstallSourceUseCase {

    /**
     * Возвращает источник установки для данного пакета или null.
     */
    override suspend operator fun invoke(packageName: String): String? {
        // A failed lookup also yields null, so callers cannot tell a storage error from a missing
        // entry.
        return runCatching { dao.getByPackageName(packageName)?.source }.getOrNull()
    }
}
