/*
 * Initialises and starts the AppsFlyer SDK with the given context, except in dev builds.
 */
package ru.jalnotro.analytics.domain.usecase

import android.content.Context
import com.appsflyer.AppsFlyerLib
import buildconfig.AppBuildConfig
import coreapi.AppsFlyerInitializer

class InitAppsFlyerUseCaseImpl(val context: Context) : AppsFlyerInitializer {
    override operator fun invoke() {
        // Returning early in dev mode leaves AppsFlyer uninitialised in those builds.
        if (AppBuildConfig.DEV_MODE) return

        AppsFlyerLib.getInstance().apply {
            init("YOUR_APPSFLYER_DEV_KEY", null, context)
            start(context)
            setDisableAdvertisingIdentifiers(false)
        }
    }
}
