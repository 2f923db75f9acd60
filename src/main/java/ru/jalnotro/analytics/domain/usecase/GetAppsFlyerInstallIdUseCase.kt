package ru.jalnotro.analytics.domain.usecase

import android.content.Context
import com.appsflyer.AppsFlyerLib

/**
 * What the AppsFlyer install id is read with: the SDK instance and the context it takes.
 */
class GetAppsFlyerInstallIdUseCase(
    val context: Context,
    val appsFlyerLib: AppsFlyerLib,
)
