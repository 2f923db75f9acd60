/*
 * Records a tap on an app's download button for the JALNOTRO framework. It runs only in the apps
 * build and only within the installation time window. The client id, RTK device id and user phone
 * are read in a coroutine on the given scope, and the event goes straight to the analytics
 * manager.
 */
package ru.jalnotro.analytics.domain.usecase.jalnotro

import app.action.Action
import app.action.createEvent
import buildconfig.AppBuildConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rtkanalytics.RecordDownloadTapEventUseCase
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.rtkwizard.domain.usecase.GetDeviceIdRtkUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.IsWithinTimeInstallationUseCase
import ru.jalnotro.user.domain.usecase.CurrentUserPhoneFlowImpl

internal class RecordDownloadTapEventUseCaseImpl(
  private val analyticsManager: AnalyticsManagerImpl,
  private val getDeviceIdRtkUseCase: GetDeviceIdRtkUseCaseImpl,
  private val getCurrentUserPhoneUseCase: CurrentUserPhoneFlowImpl,
  private val getClientIdUseCase: GetClientIdUseCaseImpl,
  private val isWithinTimeInstallationUseCase: IsWithinTimeInstallationUseCase,
  private val scope: CoroutineScope,
) : RecordDownloadTapEventUseCase {
  /**
   * Takes only the first value of each flow and maps a null to an empty string. A flow that never
   * emits would suspend here, and the event would not be sent.
   */
  private suspend fun buildCustomOptions(): Map<String, Any> {
    val rtkDeviceId = getDeviceIdRtkUseCase().first().orEmpty()
    val userPhone = getCurrentUserPhoneUseCase().first().orEmpty()
    return mapOf(
      "client_id" to (getClientIdUseCase().first().orEmpty()),
      "rtk_device_id" to rtkDeviceId,
      "user_phone" to userPhone,
      "category" to "prilozheniya",
    )
  }

  override fun recordDownloadTap(
    appId: String?,
    packageName: String?,
    slug: String?,
    type: Action,
    screenName: ScreenName?,
    filter: String?,
  ) {
    // The event is skipped when either check fails. The call returns at once, and the event is
    // sent later from the launched coroutine.
    if (AppBuildConfig.isAppsBuild && isWithinTimeInstallationUseCase.isWithinTimeInstallation()) {
      scope.launch {
        // The action's apiValue becomes the content, and a null appId or packageName becomes an
        // empty string in the product.
        AnalyticsEventName.APP_BUTTON_TAP
          .createEvent(
            product =
              AnalyticsProduct(
                id = appId.orEmpty(),
                name = packageName.orEmpty(),
                slug = slug,
              ),
            screenName = screenName,
            frameworks = listOf(AnalyticsFramework.JALNOTRO),
            customOptions = buildCustomOptions(),
            content = type.apiValue,
            filterName = filter,
          ).also(analyticsManager::handle)
      }
    }
  }
}
