/*
 * Records that an app install has started, as an event sent only to Firebase. It builds the event
 * from the app source and pre-approval flag and passes it to RecordEventUseCase.
 */
package ru.jalnotro.analytics.domain.usecase

import app.action.createEvent
import ru.jalnotro.core.domain.entity.analytics.AnalyticsEventName
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.analytics.AnalyticsProduct
import ru.jalnotro.core.entity.AppSource
import app.analytics.defaults.AppSourceTracker

class AppInstallAnalyticsUseCase(
  private val recordEventUseCase: RecordEventUseCase,
) : AppSourceTracker {
  override fun sendAppStartInstalling(
    source: AppSource?,
    isPreApproved: Boolean,
  ) {
    // A null source still yields an event, with an empty id and name and a null slug. The options
    // always mark the package installer as true.
    AnalyticsEventName.APP_START_INSTALLING.createEvent(
      product =
        AnalyticsProduct(
          id = source?.appId.orEmpty(),
          name = source?.packageName.orEmpty(),
          slug = source?.slug,
        ),
      frameworks = listOf(AnalyticsFramework.FIREBASE),
      customOptions =
        mapOf(
          "packageInstaller" to true,
          "isPreApproved" to isPreApproved,
        ),
    ).also(recordEventUseCase::recordEvent)
  }
}
