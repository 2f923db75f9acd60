/*
 * Picks the RtkState to show and emits it once as a cold Flow, recomputed on each collection. RTK
 * is on only inside the install window and when AppBuildConfig.RTK_BUILD is set. A missing
 * notification or package-install permission, or a pending authorization, then selects the wizard;
 * otherwise it selects collection. With RTK off the result is RTK_COMPLETE.
 */
package ru.jalnotro.rtkwizard.domain.usecase

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import an.GetRtkStateUseCase
import app.util.isNotFalse
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import buildconfig.AppBuildConfig
import ru.jalnotro.core.domain.entity.rtk.RtkState
import ru.jalnotro.network.domain.usecase.NeedAuthorizeUseCaseImpl

class GetRtkStateUseCaseImpl(
    private val context: Context,
    private val needAuthorizeUseCase: NeedAuthorizeUseCaseImpl,
    private val isWithinTimeInstallationUseCase: IsWithinTimeInstallationUseCase
) : GetRtkStateUseCase {
    override fun invoke(): Flow<RtkState> = flow {
        // The build flag is read only inside the window; outside it RTK is off whatever the flag
        // says.
        val isEnableRtk = if(isWithinTimeInstallationUseCase.isWithinTimeInstallation()) { AppBuildConfig.RTK_BUILD } else false
        // Notifications must be allowed (API 33+) and package installs permitted (API 26+)
        val allPermissionsGranted: Boolean =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.packageManager.canRequestPackageInstalls()
                } else true
            } else false
        // Suspends until the authorization flow emits its first value, and runs even when RTK is
        // off.
        val needAuthorize = needAuthorizeUseCase().first().isNotFalse()
        val authorize = !allPermissionsGranted
                || needAuthorize

        emit(
            when {
                // Example: installed five minutes ago with RTK_BUILD true, on API 33 with
                // notifications denied, allPermissionsGranted is false, so authorize is true and
                // the result is RTK_WIZARD.
                isEnableRtk && authorize -> RtkState.RTK_WIZARD
                isEnableRtk && !authorize -> RtkState.RTK_COLLECTION
                !isEnableRtk -> RtkState.RTK_COMPLETE
                else -> RtkState.RTK_COMPLETE
            }
        )
    }
}
