package usecase

import app.model4.ApiLevelCheckResult

interface CheckCompatibilityUseCase {
    fun check(minApiLevel: Int): ApiLevelCheckResult
}
