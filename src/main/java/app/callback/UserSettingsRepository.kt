package app.callback

import app.notify.UserSettings
import kotlinx.coroutines.flow.Flow

interface UserSettingsRepository {
    operator fun invoke(): Flow<Result<UserSettings>>
}
