package zm

import app.update.UpdateSchedule

interface GetRemoteScheduleInstallUpdateAppsUseCase {
    suspend fun getScheduleInstallUpdateApps(): List<UpdateSchedule>?
}
