package ru.telvolin.analytics.sdk

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.view.WindowManager
import androidx.room.Room
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.persistence.AnalyticsDatabase
import ru.telvolin.analytics.sdk.publicapi.config.MtsAnalyticsConfig2

/**
 * Service locator
 *
 * Manual dependency injection
 */
class AnalyticsComponents(
    context: Context,
    mtsAnalyticsConfig: MtsAnalyticsConfig2,
    launchId: String,
    useFlowId: Boolean,
) {
    /**
     * Every member is a synchronized lazy, so each is built at most once, on first access from any
     * thread. No initializer may reach itself through its dependencies, or it would recurse
     * without end.
     */
    val connectivityManager by lazy {
        // Null when the platform offers no such service; consumers receive the nullable value.
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
    val telephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
    val windowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }

    val commonEventRepositoryImpl by lazy {
        CommonEventRepositoryImpl(commonEventDao, parameterDao)
    }
    val errorEventRepositoryImpl by lazy {
        ErrorEventRepositoryImpl(errorEventDao, appStateProvider)
    }

    val timeProvider: SystemTimeProvider by lazy { SystemTimeProvider() }
    val sessionStateHolder by lazy { SessionStateHolder() }
    val appLifecycleSource: AppLifecycleSource by lazy { AppLifecycleSourceImpl(context) }
    val dispatcherProvider: DispatcherProvider by lazy { DefaultDispatcherProvider() }
    val settingsRepository: SettingsRepository by lazy { SettingsStore() }

    /**
     * Built on first DAO access. With a flow id of "abc" the file is "abc.analytics.db"; without
     * one every instance opens "empty.analytics.db".
     */
    val database: AnalyticsDatabase by lazy {
        // Without a flow id every instance shares the "empty" database
        val name = if (!useFlowId) "empty" else mtsAnalyticsConfig.flowId
        val builder = Room.databaseBuilder(
            context,
            AnalyticsDatabase::class.java,
            databaseFilename(name),
        )
        builder.l = false
        builder.m_3 = true
        builder.build()
    }

    val sharedPrefsStorage by lazy {
        SharedPrefsStorage(context)
    }

    val installIdDao: InstallIdDao by lazy {
        database.installIdDao()
    }

    val installIdProvider: InstallIdProvider by lazy {
        InstallIdManager(dispatcherProvider, installIdDao, sharedPrefsStorage)
    }

    /**
     * Settings are loaded before any of the components below are first created here, because
     * reading each local forces its lazy in this order.
     */
    val analyticsApi by lazy {
        settingsRepository.load()
        val currentSessionTracker = sessionTracker
        val currentTracker = tracker
        val currentNetworkInfo = networkInfoProvider
        val currentUuidGenerator = uuidGenerator
        val currentDispatchers = dispatcherProvider
        AnalyticsApiImpl(
            mtsAnalyticsConfig,
            currentTracker,
            currentSessionTracker,
            currentNetworkInfo,
            currentUuidGenerator,
            currentDispatchers,
        )
    }

    /**
     * Without a flow id the no-op tracker is returned, so the emitters, repositories, database and
     * HTTP client behind the real tracker are never built through this path.
     */
    val tracker: Tracker by lazy {
        if (useFlowId) {
            TrackerImpl(
                dispatcherProvider,
                eventEmitterController,
                sessionTracker,
                sessionManager,
                eventFactory,
                lifecycleEventHandler,
                installIdProvider,
                errorReporter,
                uuidGenerator,
            )
        } else {
            NoOpTracker()
        }
    }

    val sessionManager: SessionManager by lazy {
        SessionManagerImpl(
            deviceInfoSource,
            networkInfoProvider,
            dispatcherProvider,
            timeProvider,
            settingsRepository,
            context,
            appLifecycleSource,
        )
    }

    val deviceInfoSource: DeviceInfoSource by lazy {
        DeviceInfoProvider(
            context,
            dispatcherProvider,
            connectivityManager,
            telephonyManager,
            windowManager,
            settingsRepository,
            installIdProvider,
            advertisingIdProvider,
            uptimeProvider,
            appSetIdProvider,
            installReferrerFetcher,
            launchId,
        )
    }

    val networkInfoProvider: NetworkInfoProvider by lazy {
        NetworkInfoProviderImpl(networkStatusMonitor, timeProvider)
    }

    val eventFactory: EventFactory by lazy {
        EventFactoryImpl(
            dispatcherProvider,
            networkRepository,
            sessionRepository,
            sessionManager,
            installIdProvider,
        )
    }

    val lifecycleEventHandler: LifecycleEventHandler by lazy {
        LifecycleEventHandlerImpl(dispatcherProvider, sessionManager, sessionTracker)
    }

    val appSetIdProvider: AppSetIdProvider by lazy { AppSetIdProviderImpl(context) }
    val installReferrerFetcher: InstallReferrerFetcher by lazy { InstallReferrerFetcherImpl(context) }
    val uptimeProvider: UptimeProvider by lazy { UptimeProviderImpl(context) }
    val advertisingIdProvider: AdvertisingIdProvider by lazy { GmsAdvertisingIdProvider(context) }

    val networkStatusMonitor: NetworkStatusMonitor by lazy {
        NetworkStatusMonitorImpl(context, settingsRepository)
    }

    /**
     * Same split as the tracker: without a flow id nothing is emitted and no network stack is
     * created.
     */
    val eventEmitterController: EventEmitterController by lazy {
        if (useFlowId) {
            AnalyticsEventEmitter(
                commonEventEmitter,
                errorEventEmitter,
                commonEventRepository,
                errorEventRepository,
                uuidGenerator,
                dispatcherProvider,
                sessionStateHolder,
            )
        } else {
            EmptyEventEmitterController()
        }
    }

    val commonEventEmitter: EventEmitter by lazy {
        CommonEventEmitter(
            commonEventRepository,
            sessionManager,
            requestBuilder,
            parameterRepository,
            networkRepository,
            uuidGenerator,
            dispatcherProvider,
            timeProvider,
        )
    }

    val errorEventEmitter: EventEmitter by lazy {
        ErrorEventEmitter(
            errorEventRepository,
            sessionManager,
            requestBuilder,
            networkRepository,
            uuidGenerator,
            dispatcherProvider,
            timeProvider,
        )
    }

    /**
     * Exposes the same instance as the implementation property, so both names share one
     * repository.
     */
    val commonEventRepository: CommonEventRepository by lazy {
        commonEventRepositoryImpl
    }

    init {
        lazy<CommonEventRepository> { commonEventRepositoryImpl }
    }

    val errorEventRepository: ErrorEventRepository by lazy {
        errorEventRepositoryImpl
    }

    init {
        lazy<ErrorEventRepository> { errorEventRepositoryImpl }
    }

    val commonEventDao: CommonEventDao by lazy {
        database.commonEventDao()
    }

    val errorEventDao: ErrorEventDao by lazy {
        database.errorEventDao()
    }

    val requestBuilder: RequestBuilder by lazy {
        RequestBuilderImpl(sessionManager, installIdProvider, uuidGenerator)
    }

    val networkRepository: NetworkRepository by lazy {
        NetworkRepositoryImpl(
            networkDataSource,
            networkConnectionDataSource,
        )
    }

    val networkDataSource: NetworkDataSource by lazy {
        NetworkDataSourceImpl(
            uuidGenerator,
            trustManager,
            sslSocketFactory,
            sslPinningInterceptor,
            okHttpClient,
        )
    }

    val networkConnectionDataSource: NetworkConnectionDataSource by lazy {
        NetworkConnectionDataSourceImpl(context, connectivityManager)
    }

    /**
     * Without a flow id sessions are not tracked and the session repository and its DAO stay
     * unbuilt.
     */
    val sessionTracker: SessionTracker by lazy {
        if (useFlowId) {
            SessionTrackerImpl(
                dispatcherProvider,
                timeProvider,
                sessionRepository,
                appLifecycleSource,
            )
        } else {
            NoOpSessionTracker()
        }
    }

    val sessionRepository: SessionRepository by lazy {
        SessionRepositoryImpl(sessionStateHolder, uuidGenerator, appLifecycleSource, sessionDao)
    }

    val parameterRepository: ParameterRepository by lazy {
        ParameterRepositoryImpl(parameterDao)
    }

    val sessionDao: SessionDao by lazy {
        database.sessionDao()
    }

    val parameterDao: ParameterDao by lazy {
        database.parameterDao()
    }

    val errorReporter: ErrorReporter by lazy {
        // Reading each dependency into a local fixes the order in which they are first built
        // before the reporter itself.
        val currentDispatchers = dispatcherProvider
        val currentAppState = appStateProvider
        val currentCrashStorage = crashStorage
        val currentUuidGenerator = uuidGenerator
        val currentSessionRepository = sessionRepository
        ErrorReporterImpl(
            currentDispatchers,
            currentSessionRepository,
            currentAppState,
            currentCrashStorage,
            currentUuidGenerator,
        )
    }

    val appStateProvider: AppStateProvider by lazy {
        AppStateProviderImpl(context, timeProvider)
    }

    val crashStorage: CrashStorage by lazy {
        CrashStorageImpl(context, timeProvider)
    }

    val uuidGenerator: UuidGenerator by lazy { DefaultUuidGenerator() }

    /**
     * One instance is shared by the socket factory, the pinning interceptor and the HTTP client,
     * so all three check certificates with the same trust rules.
     */
    val trustManager: AnalyticsTrustManager by lazy {
        CombinedTrustManager(context)
    }

    val sslSocketFactory: SSLSocketFactory by lazy {
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered; null randomness lets the
        // provider pick its default source.
        sslContext.init(null, arrayOf<X509TrustManager>(trustManager), null)
        sslContext.socketFactory
    }

    val sslPinningInterceptor: Interceptor by lazy {
        SslPinningInterceptor(trustManager)
    }

    val okHttpClient: OkHttpClient by lazy {
        val currentTrustManager = trustManager
        val currentSslSocketFactory = sslSocketFactory
        val pinningInterceptor = sslPinningInterceptor

        val builder = OkHttpClient.Builder()
        // OkHttp is given the trust manager that the factory was built with, so the two stay
        // consistent.
        builder.sslSocketFactory(currentSslSocketFactory, currentTrustManager)
        builder.c(20L, TimeUnit.SECONDS)
        builder.f(20L, TimeUnit.SECONDS)
        builder.a(pinningInterceptor)
        OkHttpClient(builder)
    }

    companion object {
        @JvmStatic
        fun databaseFilename(name: String): String {
            // Appends ".analytics.db" to the name, e.g. "empty" becomes "empty.analytics.db".
            val filename = StringConcat.Helper.concat(name, ".analytics.db")
            Logger.v("DatabaseFilename", filename)
            return filename
        }
    }
}
