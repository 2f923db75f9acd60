package logging

import java.io.File
import kotlinx.coroutines.flow.Flow

/** Keeps the saved HTTP logs and hands them out as one archive. */
interface HttpLogManager {
    fun saveLog(fileName: String, value: String)

    fun getLogs(): Flow<File?>
}
