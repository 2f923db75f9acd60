package usecases

import kotlinx.coroutines.flow.Flow

interface GetAppStateUseCase {
    fun invoke(packageName: String): Flow<AppsStateData?>
}
