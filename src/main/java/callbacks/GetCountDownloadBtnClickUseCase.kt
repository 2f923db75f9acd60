package callbacks

import kotlinx.coroutines.flow.Flow

interface GetCountDownloadBtnClickUseCase {
    operator fun invoke(): Flow<Int>
}
