package usecases

import app.download3.AppState
import kotlinx.coroutines.flow.Flow

interface GetAppStateUseCase {
    operator fun invoke(packageName: String): Flow<AppState?>
}
