package km

import java.io.File
import kotlinx.coroutines.flow.Flow

interface TimberLogManager {
    fun getTimberLogs(): Flow<File>

    fun saveTimberLog(message: String)
}
