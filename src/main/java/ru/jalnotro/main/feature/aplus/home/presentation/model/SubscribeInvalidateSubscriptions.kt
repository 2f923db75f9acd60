/*
 * Reloads A+ plans only when an invalidation timestamp is newer than lastLoadTime; equal or older
 * timestamps do nothing.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import kotlinx.coroutines.flow.map

/**
 * Метод для подписки на инвалидацию подписок
 */
internal suspend fun APlusHomeViewModel.`subscribe$invalidateSubscriptions`() {
  subscriptionsInvalidateTimestampFlowUseCase().map {
    it > lastLoadTime
  }.collect {
    if (it) loadAplusPlansInfo()
  }
}
