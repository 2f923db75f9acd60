package usecases

import app.model4.InstalledAppInfo

interface GetInstalledAppInfoUseCase {
    suspend operator fun invoke(packageName: String): InstalledAppInfo?
}
