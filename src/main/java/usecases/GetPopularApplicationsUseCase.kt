package usecases

import app.model4.ApplicationDetails

interface GetPopularApplicationsUseCase {
    suspend operator fun invoke(): Result<List<ApplicationDetails>>
}
