package ru.jalnotro.storage.domain.usecase.source

import ru.jalnotro.storage.data.database.dao.InstallSourceDao
import app.analytics.defaults.ClearInstallSourceUseCase

/**
 * Реализация очистки источника установки приложения в хранилище.
 */
class ClearInstallSourceUseCaseImpl(

    val dao: InstallSourceDao

) : ClearInstallSourceUseCase {

    /**
     * Удаляет информацию об источнике установки для приложения с данным пакетом.
     */
    override suspend operator fun invoke(packageName: String) {
        // Any exception from the delete is caught and dropped, so callers get no signal when
        // removal fails.
        runCatching { dao.deleteByPackageName(packageName) }
    }
}
