package deviceid

import kotlinx.coroutines.flow.Flow

interface GetDeviceIdRtkUseCase {
    fun invoke(): Flow<String>
}
