package usecase

import ru.telvolin.sso.logger.SSOLog

interface PaymentToolsUseCase {
    suspend fun init()
    fun log(log: SSOLog)
}
