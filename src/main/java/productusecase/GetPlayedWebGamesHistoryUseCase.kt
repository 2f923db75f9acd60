package productusecase

import kotlinx.coroutines.flow.Flow
interface GetPlayedWebGamesHistoryUseCase {
    fun invoke(): Flow<*>
}
