/*
 * Reloads the A+ plans on every emission of the current user info, cancelling any reload still
 * running from an earlier emission.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.model

import app.model4.Resource
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map

internal suspend fun APlusHomeViewModel.`subscribe$currentUserInfo`() {
  useCaseComponent.getCurrentUserInfoUseCase().map {
    it is Resource.Data<*> && it.data != null
  }.collectLatest {
    loadAplusPlansInfo()
  }
}
