package push

import kotlinx.coroutines.flow.Flow

interface GetFcmTokenUseCase {
    operator fun invoke(): Flow<String?>
}
