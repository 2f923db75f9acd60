package support

import app.download.SupportConfig

interface GetSupportConfigUseCase {
    suspend fun getSupportConfig(): SupportConfig
}
