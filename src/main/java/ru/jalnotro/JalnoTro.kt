/*
 * Sets up app-wide services when the process starts and schedules background work. Hilt injects
 * the fields during super.onCreate. After that, onCreate activates analytics and FirebaseApp in
 * every process, but runs the rest of the setup only when the current process name equals the
 * package name. That setup plants log trees and starts two coroutines on one shared application
 * scope: one applies the UI mode, the other runs remote initialisation and worker scheduling. It
 * then enqueues a periodic analytics sync and initialises push, lifecycle observation and other
 * SDKs on the main thread. WorkManager takes its configuration from this class, so the injected
 * HiltWorkerFactory builds its workers.
 */
package ru.jalnotro

import analyticsdomain.ContextPort
import android.app.ActivityManager
import android.content.Context
import android.os.Process
import androidx.hilt.work.HiltWorkerFactory
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import buildconfig.AppBuildConfig
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.yandex.metrica.PreloadInfo
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import crashlytics.SetupCrashlyticsUseCase
import dagger.hilt.android.HiltAndroidApp
import app.imageloader.ImageLoaderSetup
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.logging.SaveLogTree
import push.CreatePushChannelUseCase
import ru.jalnotro.analytics.domain.usecase.jalnotro.ScheduleSyncJalnoTroAnalyticsWorkerUseCaseImpl
import ru.jalnotro.analytics.domain.worker.SyncJalnoTroAnalyticsWorker
import ru.jalnotro.common.domain.usecase.GetInstanceTokenUseCase
import ru.jalnotro.core.domain.onSuccessWithErrorHandler
import ru.jalnotro.push.domain.GoogleServicesCheckHolder
import ru.jalnotro.update.domain.usecase.ContextBasedUseCaseImpl
import ru.jalnotro.update.domain.worker.CheckInstalledPackagesUpdateWorker
import coreapi.AppsFlyerInitializer
import usecases.GetAppBazarSettingsUseCase
import usecase.PaymentToolsUseCase
import mm.SwitchUiModeUseCase
import usecase.LoadRemoteSettingsUseCase
import timber.log.Timber
import tnpsdomain.InitTnpsSdkUseCase
import app.update2.SchedulePeriodicAppsUpdatesWorkerUseCase
import updateapi.SchedulePeriodicInstallStoreUpdateWorkerUseCase
import updateapi.SchedulePeriodicStoreUpdateWorkerUseCase
import updates.ContextBasedUseCase
import java.util.concurrent.TimeUnit

@HiltAndroidApp
open class JalnoTro : Hilt_JalnoTro(), Configuration.Provider {

    /**
     * Read only through workManagerConfiguration, so it must be injected before WorkManager first
     * asks for its configuration.
     */
    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    @Inject
    lateinit var scheduleStoreUpdateWorker: SchedulePeriodicStoreUpdateWorkerUseCase

    @Inject
    lateinit var scheduleInstallStoreUpdateWorker: SchedulePeriodicInstallStoreUpdateWorkerUseCase

    @Inject
    lateinit var scheduleAppsUpdatesWorker: SchedulePeriodicAppsUpdatesWorkerUseCase

    @Inject
    lateinit var schedulePeriodicUpdateInstalledPackagesWorkerUseCase: ContextBasedUseCase

    @Inject
    lateinit var scheduleSyncJalnoTroAnalyticsWorkerUseCase: ContextPort

    @Inject
    lateinit var initWEBSSOUseCase: PaymentToolsUseCase

    @Inject
    lateinit var getInstanceTokenUseCase: GetInstanceTokenUseCase

    @Inject
    lateinit var getJalnoTroSettingsUseCase: GetAppBazarSettingsUseCase

    @Inject
    lateinit var dispatcherDefault: CoroutineDispatcher

    @Inject
    lateinit var switchUiModeUseCase: SwitchUiModeUseCase

    @Inject
    lateinit var timberLogTree: SaveLogTree

    @Inject
    lateinit var createPushChannelUseCase: CreatePushChannelUseCase

    @Inject
    lateinit var subscribeTopicFirebaseUseCase: GoogleServicesCheckHolder

    @Inject
    lateinit var setupCrashlyticsUseCase: SetupCrashlyticsUseCase

    @Inject
    lateinit var initTnpsSdkUseCase: InitTnpsSdkUseCase

    @Inject
    lateinit var loadRemoteSettingsUseCase: LoadRemoteSettingsUseCase

    @Inject
    lateinit var initAppsFlayerUseCase: AppsFlyerInitializer

    @Inject
    lateinit var setupImageLoaderUseCase: ImageLoaderSetup

    var initialized = false
    /**
     * The scope is created on first access, not at construction, because dispatcherDefault is a
     * lateinit field filled during super.onCreate and reading it in the constructor would throw.
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the other coroutine
     * or the scope.
     */
    private val applicationScope = lazy { CoroutineScope(SupervisorJob() + dispatcherDefault) }

    /**
     * WorkManager reads this when it initialises on demand, and the Hilt factory lets workers
     * receive injected dependencies. Each read builds a new Configuration.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerFactory).build()

    override fun onCreate() {
        // Must stay first, because it performs the field injection that every later step relies
        // on.
        super.onCreate()
        FirebaseApp.initializeApp(this)
        // Crash reporting is on. Both the preload info and the version label depend on RTK_BUILD:
        // that build gets a preload entry and version "34_rtk", and other builds get no preload
        // info and version "34".
        val configBuilder = YandexMetricaConfig.newConfigBuilder("00000000-0000-0000-0000-000000000000")
            .withCrashReporting(true)
            .withPreloadInfo(
                if (AppBuildConfig.RTK_BUILD) {
                    PreloadInfo.newBuilder("YOUR_PRELOAD_TRACKING_ID").build()
                } else {
                    null
                }
            )
            .withAppVersion(
                if (AppBuildConfig.RTK_BUILD) {
                    "34_rtk"
                } else {
                    "34"
                }
            )
        YandexMetrica.activate(this, configBuilder.build())
        // Auto tracking is enabled after activation. Both run in every process of the app because
        // they come before the process-name check.
        YandexMetrica.enableActivityAutoTracking(this)

        val pid = Process.myPid()
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Finds this process by pid among the running processes. A null list or no matching entry
        // gives null, which fails the comparison below and skips all further setup.
        val processName = manager.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        // Initialize only in the main application process.
        if (packageName == processName) {
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

            val crashlyticsSetup = setupCrashlyticsUseCase
            try {
                // Stores the OS locale as two custom keys, each holding the display name and the
                // code, for example "English, en" and "United States, US".
                crashlyticsSetup.localeHelper.getCurrentLocale().let { currentLocale ->
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey(
                            "locale_os_lang",
                            "${currentLocale.displayLanguage}, ${currentLocale.language}"
                        )
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey(
                            "locale_os_country",
                            "${currentLocale.displayCountry}, ${currentLocale.country}"
                        )
                }
            } catch (_: Throwable) {
            }
            if (AppBuildConfig.DEV_MODE) {
                // Debug output appears only in dev builds, while the injected SaveLogTree below is
                // planted in every build of the main process.
                Timber.plant(Timber.DebugTree())
            }
            Timber.plant(timberLogTree)

            // Apply the UI mode from the app settings
            setJalnoTroUiMode()

            // Runs on dispatcherDefault, so these steps do not block onCreate and run alongside
            // the main-thread setup below and the UI-mode coroutine. Inside this block the calls
            // run in the order written, so loadRemoteSettings is called before any worker is
            // scheduled.
            applicationScope.value.launch {
                initWEBSSOUseCase.init()
                loadRemoteSettingsUseCase.loadRemoteSettings()

                scheduleStoreUpdateWorker()
                scheduleAppsUpdatesWorker.invoke()
                val installedPackagesUseCase =
                    schedulePeriodicUpdateInstalledPackagesWorkerUseCase as ContextBasedUseCaseImpl
                Timber.d("Schedule a worker $installedPackagesUseCase")
                // KEEP leaves work already enqueued under this unique name untouched, so
                // restarting the app does not reset its daily schedule. A new request becomes
                // eligible after 2 seconds and then about once a day, only while a network
                // connection is available.
                WorkManager
                    .getInstance(installedPackagesUseCase.context)
                    .enqueueUniquePeriodicWork(
                        CheckInstalledPackagesUpdateWorker::class.java.canonicalName!!,
                        ExistingPeriodicWorkPolicy.KEEP,
                        PeriodicWorkRequest.Builder(CheckInstalledPackagesUpdateWorker::class.java, 1, TimeUnit.DAYS)
                            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                            .setInitialDelay(2, TimeUnit.SECONDS)
                            .build(),
                    )

                scheduleInstallStoreUpdateWorker()
            }

            // Schedule app bazar analytics synchronization
            val analyticsUseCase =
                scheduleSyncJalnoTroAnalyticsWorkerUseCase as ScheduleSyncJalnoTroAnalyticsWorkerUseCaseImpl
            // Uses the same unique-name KEEP pattern, but runs on the main thread. The request
            // repeats every 4 hours after a 4 hour initial delay, so work enqueued at 10:00 first
            // becomes eligible around 14:00, then around 18:00, and each run needs a connected
            // network.
            WorkManager
                .getInstance(analyticsUseCase.context)
                .enqueueUniquePeriodicWork(
                    SyncJalnoTroAnalyticsWorker::class.java.canonicalName!!,
                    ExistingPeriodicWorkPolicy.KEEP,
                    PeriodicWorkRequest.Builder(SyncJalnoTroAnalyticsWorker::class.java, 4, TimeUnit.HOURS)
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .setInitialDelay(4, TimeUnit.HOURS)
                        .build(),
                )

            // Create the push notification channel
            createPushChannelUseCase.createChannel()

            // Subscribe to topic for Firebase Messaging
            val googleServicesChecker = subscribeTopicFirebaseUseCase.hasGoogleServicesUseCase
            // The topic subscription is attempted only when Play services report SUCCESS, and any
            // other result skips it. The topic is "dev" in dev mode and "prod" otherwise.
            if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(googleServicesChecker.context) == ConnectionResult.SUCCESS
            ) {
                FirebaseMessaging.getInstance().subscribeToTopic(if (AppBuildConfig.DEV_MODE) "dev" else "prod")
            }

            // Initialize TNPS SDK
            initTnpsSdkUseCase.invoke()

            // Observe the process lifecycle
            ProcessLifecycleOwner.get().lifecycle.addObserver(JalnoTroLifecycleObserver(this))

            getInstanceTokenUseCase()

            // Init AppsFlyer
            initAppsFlayerUseCase()

            // Init image loader
            setupImageLoaderUseCase.setUpImageLoader()
        }
    }

    /**
     * Fetches the app settings in the shared scope and passes the stored uiMode value to
     * switchUiModeUseCase, while a failure goes to onException and is logged. There is no ordering
     * between this coroutine and the other one launched in onCreate.
     */
    private fun setJalnoTroUiMode() {
        applicationScope.value.launch {
            getJalnoTroSettingsUseCase.getJalnoTroSettings().onSuccessWithErrorHandler(
                onException = {
                    Timber.e(it, "Failed to get application settings")
                },
                block = { appSettings ->
                    switchUiModeUseCase.invoke(appSettings.uiMode.value)
                },
            )
        }
    }
}
