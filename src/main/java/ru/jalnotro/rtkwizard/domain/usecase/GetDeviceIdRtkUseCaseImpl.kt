/*
 * Resolves the device id as a flow running on the injected IO dispatcher. It prefers the installer
 * reader's id, caches it in the reader and saves it to storage. When the reader yields null or
 * empty, it falls back to the stored id. Any empty result is then replaced by the system
 * ANDROID_ID.
 */
package ru.jalnotro.rtkwizard.domain.usecase

import android.content.Context
import android.provider.Settings
import deviceid.GetDeviceIdRtkUseCase
import dispatchers.DispatcherProvider
import mm.ErrorLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.config.RtkInfo
import app.installer.device.InstallerDeviceIdReader
import ru.jalnotro.common.domain.usecase.CompositeLogger
import app.storage.api.RtkInfoStorage

class GetDeviceIdRtkUseCaseImpl(
    private val context: Context,
    private val deviceIdRtkManager: InstallerDeviceIdReader,
    private val rtkInfoStorage: RtkInfoStorage,
    dispatcherIo: DispatcherProvider,
    logErrorUseCase: CompositeLogger,
) : GetDeviceIdRtkUseCase {

    /**
     * This assignment compiles only because DispatcherProvider is a CoroutineDispatcher subtype,
     * just as CompositeLogger must be an ErrorLogger.
     */
    private val dispatcherIo: CoroutineDispatcher = dispatcherIo

    private val logErrorUseCase: ErrorLogger = logErrorUseCase

    override operator fun invoke(): Flow<String> =
        flow {
            // The manager caches the device id once it has been read
            var deviceId = deviceIdRtkManager.deviceId
            // The reader is queried only while its cached value is null; a cached empty string is
            // never re-read.
            if (deviceId == null) {
                deviceId = deviceIdRtkManager.readDeviceId()
                deviceIdRtkManager.deviceId = deviceId
            }

            if (deviceId.isNullOrEmpty()) {
                // The stored flow's values are forwarded as they are.
                emitAll(rtkInfoStorage.get().map { it.rtkDeviceId })
            } else {
                // Saving a non-empty id first lets later calls find it in storage even if the
                // reader returns nothing.
                rtkInfoStorage.save(RtkInfo(deviceId))
                emit(deviceId)
            }
        }.map {
            // Applies to both branches. For example, a stored rtkDeviceId of "" becomes
            // ANDROID_ID, or "" again if the system returns null or throws.
            it.ifEmpty {
                runCatching {
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                }.getOrElse {
                    logErrorUseCase.log("Failed get Android Id", null, it)
                    ""
                }
            }
        }.flowOn(dispatcherIo)
}
