/*
 * Starts the survey SDK in the background by gathering the current night mode, device id and app
 * version into an AppData and passing it to TnpsSdk.init with a new listener. The work is launched
 * on the injected scope, so invoke returns at once and init runs later. runCatching catches any
 * exception in the block and discards the result, so a failure leaves the SDK uninitialized with
 * no error reported to the caller.
 */
package ru.jalnotro.tnps.domain.usecase

import android.os.Build
import appversion.GetVersionUseCase
import app.util.isTrueValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import ru.jalnotro.storage.domain.usecase.device.DeviceInfoStorageHolder
import ru.dortavo.mtsquestionnaire.api.model.TnpsTheme
import tnpsdomain.InitTnpsSdkUseCase
import usecases.NightModeSource
import tnpssdk.TnpsSdk
import questionnaire.AppData
import questionnaire.SdkConfig

class InitTnpsSdkUseCaseImpl(
    private val scope: CoroutineScope,
    private val tnpsSdk: TnpsSdk,
    private val isNightModeUseCase: NightModeSource,
    private val getVersionUseCase: GetVersionUseCase,
    private val getDeviceIdUseCase: DeviceInfoStorageHolder
) : InitTnpsSdkUseCase {
    override fun invoke() {
        scope.launch {
            runCatching {
                // Only the first night-mode value is read, so a later theme change does not reach
                // the SDK.
                val isNightMode = isNightModeUseCase.observeNightMode().firstOrNull().isTrueValue()
                // The token (the device id) is null when the device-id flow completes without emitting.
                tnpsSdk.init(
                    AppData(
                        applicationId = "showcase_00000000-0000-0000-0000-000000000000",
                        token = getDeviceIdUseCase.invoke().firstOrNull(),
                        msisdnMain = null,
                        msisdnSlave = null,
                        operationSystem = "Android",
                        operationSystemVersion = Build.VERSION.RELEASE,
                        releaseVersion = getVersionUseCase.getVersion().versionName,
                        theme = if (isNightMode) TnpsTheme.DARK else TnpsTheme.LIGHT,
                    ),
                    listener = SdkConfig.Listener(),
                )
            }
        }
    }
}
