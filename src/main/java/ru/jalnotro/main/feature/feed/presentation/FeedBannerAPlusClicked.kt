/*
 * Handles an A+ banner tap by sending analytics, then passing each value the authorization check
 * emits to the shared A+ handler.
 */
package ru.jalnotro.main.feature.feed.presentation

import androidx.lifecycle.viewModelScope
import aplus.APlusActivePlan
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal fun FeedViewModel.onBannerAplusClick(aPlusActivePlan: APlusActivePlan) {
    sendAnalytics("aplus")
    needAuthorizeUseCase.invoke()
        .onEach { onActionAPlusClick(this, aPlusActivePlan, it) }
        .launchIn(viewModelScope)
}
