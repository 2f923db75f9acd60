package app.callback

import kotlinx.coroutines.flow.Flow

interface RecordEventPort {
    operator fun invoke(): Flow<String?>
}
