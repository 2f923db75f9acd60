/*
 * Builds a SupportConfig from the first value of the user info flow, the first value of the client
 * id flow and the stored chat client token. When the user info or its data is null, the email,
 * name, phone and avatar stay null.
 */
package ru.jalnotro.support.domain.usecase

import app.download.SupportConfig
import support.GetSupportConfigUseCase
import kotlinx.coroutines.flow.firstOrNull
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl
import ru.jalnotro.core.utils.extensions.titleOrName
import ru.jalnotro.storage.domain.usecase.support.GetEltebexClientTokenIdUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl

class GetSupportConfigUseCaseImpl(
    private val getCurrentUserInfoUseCase: UserInfoFlowImpl,
    private val getClientIdUseCase: GetClientIdUseCaseImpl,
    private val getEltebexClientTokenIdUseCase: GetEltebexClientTokenIdUseCaseImpl
) : GetSupportConfigUseCase {

    override suspend fun getSupportConfig(): SupportConfig {
        // firstOrNull takes one value and returns null if the flow ends empty, so the config is a
        // one-time snapshot that later updates don't change.
        val userInfo = getCurrentUserInfoUseCase().firstOrNull()
        val clientId = getClientIdUseCase().firstOrNull()
        val clientToken = getEltebexClientTokenIdUseCase.getClientTokenId()
        return SupportConfig(
            clientToken = clientToken,
            clientEmail = userInfo?.data?.email,
            clientName = userInfo?.data?.titleOrName(),
            clientPhoneNumber = userInfo?.data?.phone?.toLongOrNull(),
            clientAdditionalId = userInfo?.data?.userId ?: clientId,
            clientAvatar = userInfo?.data?.avatarUrl
        )
    }
}
