package zm

import app.update.UpdateSchedule

interface GetRemoteScheduleUpdateAppsUseCase {
    suspend fun getScheduleUpdateApps(): List<UpdateSchedule>?
}
