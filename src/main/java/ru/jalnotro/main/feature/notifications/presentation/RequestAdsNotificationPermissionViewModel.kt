package ru.jalnotro.main.feature.notifications.presentation

import androidx.lifecycle.ViewModel
import notifications.IncrementNotificationRequestCountUseCase
import notifications.SetLastNotificationRequestTimeUseCase
import settings.UpdateUserSettingsUseCase

/**
 * Holds the use cases only. The dialog and its click listeners invoke them directly.
 */
class RequestAdsNotificationPermissionViewModel(
    val setLastRequestNotificationPermissionUseCase: SetLastNotificationRequestTimeUseCase,
    val incrementCountRequestNotificationPermissionUseCase: IncrementNotificationRequestCountUseCase,
    val updateUserSettingsUseCase: UpdateUserSettingsUseCase
) : ViewModel() {}
