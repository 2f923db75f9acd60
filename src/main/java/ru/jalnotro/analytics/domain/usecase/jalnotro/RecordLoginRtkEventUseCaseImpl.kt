/*
 * Records a successful login for the JALNOTRO framework, under the same apps-build and
 * installation-window checks as the download-tap event. It reads the client id, RTK device id and
 * phone from flows inside a coroutine on the given scope. It also adds the notification and
 * unknown-source install permission states and sends a raw event to the analytics manager.
 */
package ru.jalnotro.analytics.domain.usecase.jalnotro

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.action.RawAnalyticsEvent
import buildconfig.AppBuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rtkanalytics.GetUserEmailUseCase
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.rtkwizard.domain.usecase.GetDeviceIdRtkUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.IsWithinTimeInstallationUseCase
import ru.jalnotro.user.domain.usecase.CurrentUserPhoneFlowImpl

internal class RecordLoginRtkEventUseCaseImpl(
  private val analyticsManager: AnalyticsManagerImpl,
  private val getClientIdUseCase: GetClientIdUseCaseImpl,
  private val getDeviceIdRtkUseCase: GetDeviceIdRtkUseCaseImpl,
  private val getCurrentUserPhoneUseCase: CurrentUserPhoneFlowImpl,
  private val isWithinTimeInstallationUseCase: IsWithinTimeInstallationUseCase,
  private val scope: CoroutineScope,
  private val context: Context,
) : GetUserEmailUseCase {
  override fun recordLogin() {
    if (AppBuildConfig.isAppsBuild && isWithinTimeInstallationUseCase.isWithinTimeInstallation()) {
      scope.launch {
        // Each value is the first emitted by its flow, with null turned into an empty string, so a
        // flow that never emits holds back the whole event.
        val rtkDeviceId = getDeviceIdRtkUseCase().first().orEmpty()
        val userPhone = getCurrentUserPhoneUseCase().first().orEmpty()
        // The action_name joins to avtorizaciya_confirmed_uspeshnaya_avtorizaciya.
        RawAnalyticsEvent(
          name = AnalyticsEventName.AUTHORIZATION_SUCCESS,
          options =
            mapOf(
              "client_id" to getClientIdUseCase().first().orEmpty(),
              "action_name" to listOf("avtorizaciya", "confirmed", "uspeshnaya_avtorizaciya").joinToString("_"),
              "rtk_device_id" to rtkDeviceId,
              "user_phone" to userPhone,
              "notifications_permission" to
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  // POST_NOTIFICATIONS is a runtime permission only from API 33, so the real grant
                  // state is checked only there.
                  ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS,
                  ) == PackageManager.PERMISSION_GRANTED
                } else {
                  // Before API 33, notifications need no runtime grant, so the permission is
                  // reported as granted.
                  true
                },
              "setup_from_unknown_source_permission" to
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                  // This reports whether the app may request package installs, an API that exists
                  // from API 26.
                  context.packageManager.canRequestPackageInstalls()
                } else {
                  // Before API 26 the per-app check does not exist, so true is reported.
                  true
                },
            ),
          frameworks = listOf(AnalyticsFramework.JALNOTRO),
        ).also(analyticsManager::handle)
      }
    }
  }
}
