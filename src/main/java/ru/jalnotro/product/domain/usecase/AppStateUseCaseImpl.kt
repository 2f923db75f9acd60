package ru.jalnotro.product.domain.usecase

import app.download3.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import ru.jalnotro.product.domain.manager.AppsManager
import usecases.GetAppStateUseCase

class AppStateUseCaseImpl(private val appsManager: AppsManager) : GetAppStateUseCase {
    override fun invoke(packageName: String): Flow<AppState?> {
        // Emits on each state list update, null while the package is absent.
        return appsManager.appsState.transformLatest { apps ->
            emit(apps.findAppState(packageName))
        }
    }
}
