package usecase

import app.model4.AppEvent
import kotlinx.coroutines.flow.Flow

interface GetDownloadingProgressNotificationUseCase {
    fun invoke(): Flow<AppEvent>
}
