package usecases

import kotlinx.coroutines.flow.Flow

interface GetAPlusBannerVisibilityFlowUseCase {
    /** Whether the A+ banner is shown, updated as the plans and the stored setting change. */
    operator fun invoke(): Flow<Boolean>
}
