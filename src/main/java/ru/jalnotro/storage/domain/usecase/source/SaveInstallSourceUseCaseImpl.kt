package ru.jalnotro.storage.domain.usecase.source

import app.data.db.InstallSourceDb
import ru.jalnotro.storage.data.database.dao.InstallSourceDao
import app.analytics.defaults.SaveInstallSourceUseCase

/**
 * Реализация сохранения источника установки приложения в хранилище.
 */
class SaveInstallSourceUseCaseImpl(

    val dao: InstallSourceDao

) : SaveInstallSourceUseCase {

    /**
     * Сохраняет информацию об источнике установки для данного пакета.
     */
    override suspend operator fun invoke(packageName: String, source: String) {
        // Any exception from the insert is caught and discarded; callers cannot learn whether the
        // source was actually stored.
        runCatching { dao.insert(InstallSourceDb(packageName, source)) }
    }
}
