package ru.jalnotro

import android.app.Application
import coroutines.CoroutinesModule
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import networkdi.NetworkModule
import ru.jalnotro.common.domain.usecase.PlatformInfoProvider

/**
 * The Hilt base of JalnoTro: creates the singleton component JalnoTroComponent2 once, on first
 * use, and injects the application in onCreate before JalnoTro's own start-up reads its fields.
 * The activity, service and receiver managers reach the component through this holder.
 */
abstract class Hilt_JalnoTro : Application(), GeneratedComponentManagerHolder {

    private var injected = false

    private val componentManager = ApplicationComponentManager {
        JalnoTroComponent2(ApplicationContextModule(this), CoroutinesModule(), NetworkModule(), PlatformInfoProvider())
    }

    override fun componentManager(): GeneratedComponentManager<*> = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        if (!injected) {
            injected = true
            (generatedComponent() as JalnoTroInjector).injectApp(this as JalnoTro)
        }
        super.onCreate()
    }
}
