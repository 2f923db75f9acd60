package deviceid

import kotlinx.coroutines.flow.Flow

interface GetDeviceIdRtkUseCase {
    operator fun invoke(): Flow<String>
}
