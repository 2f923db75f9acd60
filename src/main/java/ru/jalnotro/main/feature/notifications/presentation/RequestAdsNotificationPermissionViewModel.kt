/*
 * Holds the three use cases that the dialog and its allow listener call directly, and adds no
 * logic or state of its own.
 */
package ru.jalnotro.main.feature.notifications.presentation

import androidx.lifecycle.ViewModel
import callbacks.IncrementCountRequestNotificationPermissionUseCase
import callbacks.VoidCallback
import usecases.UpdateAppBazarPromotionsUseCase

class RequestAdsNotificationPermissionViewModel(
    val setLastRequestNotificationPermissionUseCase: VoidCallback,
    val incrementCountRequestNotificationPermissionUseCase: IncrementCountRequestNotificationPermissionUseCase,
    val updateUserSettingsUseCase: UpdateAppBazarPromotionsUseCase
) : ViewModel() {}
