/*
 * For every stored account, requests an ID token using the device id, client id and redirect URI,
 * and saves the token's "picture" claim as that account's avatar. A missing payload or claim saves
 * null. A failure is logged for its account and does not stop the loop.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.account.storage.AccountStorage
import ru.telvolin.sso.data.model.IdToken
import ru.telvolin.sso.data.repository.TokenStore
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

internal class AvatarSyncUseCase(
    private val avatarRepository: TokenStore,
    private val getIdTokenUseCase: AuthRequestUseCase,
    private val deviceIdUseCase: DeviceIdProvider,
    private val accountStorage: AccountStorage
) : JsonFieldWriter {

    override fun write(clientId: String, redirectUri: String) {
        // The device id is read once and shared by the token requests of all accounts.
        val deviceId = deviceIdUseCase.getDeviceId()
        accountStorage.getAccounts().forEach { account ->
            getIdTokenUseCase.execute(deviceId, clientId, redirectUri, emptyList(), account)
                .fold(
                    onSuccess = { idToken ->

                        avatarRepository.saveAvatar(account.msisdn, IdToken(idToken).payload
                            .let { it?.get("picture")?.toString() })
                    },
                    onFailure = { e ->

                        SSOAccountDependencies.logger?.log(
                            SSOLog.Error(
                                "Error on update avatar",
                                SSOLogCategory.SYSTEM,
                                e
                            )
                        )
                    }
                )
        }

        // Runs once after the loop, even when every request failed.
        avatarRepository.flush()
    }
}
