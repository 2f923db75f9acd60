/*
 * Refreshes the A+ app library for the plan each time installed-app info emits, but only while the
 * plan is subscribed. collectLatest cancels an unfinished load when a newer emission arrives.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import kotlinx.coroutines.flow.collectLatest
import ru.jalnotro.core.domain.entity.aplus.APlusSubscriptionStatus

internal suspend fun APlusHomeViewModel.`subscribe$installedAppsInfo`() {
  useCaseComponent.getInstalledAppInfoUseCase().collectLatest {
    val plan = aplusPlan?.takeIf {
      it.status == APlusSubscriptionStatus.SUBSCRIBED
    }
    if (plan != null)
      loadUserLibraryAPlusApps(plan.planId)
  }
}
