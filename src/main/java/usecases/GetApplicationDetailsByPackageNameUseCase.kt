package usecases

import app.model4.ApplicationDetails

interface GetApplicationDetailsByPackageNameUseCase {
    suspend fun getApplicationDetailsByPackageName(packageName: String): Result<ApplicationDetails>
}
