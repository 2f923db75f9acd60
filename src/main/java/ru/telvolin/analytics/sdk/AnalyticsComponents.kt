/*
 * Builds the SDK's object graph by hand, with every collaborator a lazily created property. An
 * object and its dependencies are built only on first access and then reused for the life of this
 * instance, so declaration order does not matter. Asking for analyticsApi pulls in the rest of the
 * graph: tracking, sessions, one Room database, an OkHttp client with a custom trust manager, and
 * device-info sources. The useFlowId flag picks the database file name and chooses between real
 * and no-op tracker and emitter implementations. Kotlin's default lazy mode is synchronized, so
 * concurrent first access still builds each object once.
 */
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
internal class AnalyticsComponents(
    context: Context,
    mtsAnalyticsConfig: MtsAnalyticsConfig2,
    launchId: String,
    useFlowId: Boolean,
) {
    /**
     * The safe cast yields null if the service is missing or of another type. That null then
     * reaches consumers such as NetworkCallbackFlow and DeviceInfoCollector.
     */
    val connectivityManager by lazy {
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
    }
    val telephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
    val windowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    }

    /**
     * Wraps two DAOs from the same database. This one instance is also exposed as
     * commonEventRepository, so every consumer shares it.
     */
    val commonEventRepositoryImpl by lazy {
        EventsCache(commonEventDao, parameterDao)
    }
    val errorEventRepositoryImpl by lazy {
        ErrorEventRepositoryImpl(errorEventDao, cachedCrashesSource)
    }

    val timeProvider: SystemTimeProvider by lazy { SystemTimeProvider() }
    /**
     * A single ElapsedRealtimeClock is shared by sessionRepository and AnalyticsEventEmitter.
     */
    val sessionStateHolder by lazy { ElapsedRealtimeClock() }
    val appLifecycleSource: FlowSource by lazy { ActivityVisibilityTracker(context) }
    val dispatcherProvider: CoroutineDispatcherProvider by lazy { DefaultDispatcherProvider() }
    val settingsRepository: SettingsStore by lazy { DeviceInfo() }

    val database: AnalyticsDatabase by lazy {
        // Without a flow id every instance shares the "empty" database
        val name = if (!useFlowId) "empty" else mtsAnalyticsConfig.flowId
        // Name example: useFlowId false gives "empty.analytics.db", and a flowId of "abc" gives
        // "abc.analytics.db".
        val builder = Room.databaseBuilder(
            context,
            AnalyticsDatabase::class.java,
            databaseFilename(name),
        )
        // If the schema version changes and no migration exists, Room drops and recreates the
        // tables, so any cached events are lost.
        builder.fallbackToDestructiveMigration()
        // Lets DAO calls run on the main thread instead of Room throwing IllegalStateException.
        builder.allowMainThreadQueries()
        builder.build()
    }

    val sharedPrefsStorage by lazy {
        SharedPrefsStorage(context)
    }

    val installIdDao: PreferenceDao by lazy {
        database.preferenceDao()
    }

    val installIdProvider: InstallIdManager by lazy {
        InstallIdManager(dispatcherProvider, installIdDao, sharedPrefsStorage)
    }

    val analyticsApi by lazy {
        // Runs exactly once, at first access, before any of the dependencies below are resolved.
        settingsRepository.reset()
        // Reading these into locals forces initialization in this order: sessionTracker, tracker,
        // network info, uuidGenerator, then dispatchers.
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

    val tracker: AnalyticsTracker by lazy {
        // With useFlowId false this returns NoOpTracker, so EventTracker's own dependencies, such
        // as eventEmitterController, are not created by this path.
        if (useFlowId) {
            EventTracker(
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

    val sessionManager: SettingsRepository by lazy {
        DeviceInfoCollector(
            context,
            dispatcherProvider,
            telephonyManager,
            settingsRepository,
            installIdProvider,
            advertisingIdProvider,
            uptimeProvider,
            installReferrerFetcher,
            networkInfoProvider,
            timeProvider,
            appLifecycleSource,
            launchId,
        )
    }

    val networkInfoProvider: LocationSink by lazy {
        LocationDataManager(networkStatusMonitor, timeProvider)
    }

    val eventFactory: Starter by lazy {
        CookieMatcher(
            dispatcherProvider,
            networkRepository,
            sessionRepository,
            sessionManager,
            installIdProvider,
        )
    }

    val lifecycleEventHandler: EnrichmentService by lazy {
        EnrichmentService(dispatcherProvider, sessionManager, sessionTracker)
    }

    val installReferrerFetcher: EventHandler by lazy { InstallReferrerFetcher(context) }
    val uptimeProvider: RequestHandler by lazy { AdvertisingIdProvider(context) }
    val advertisingIdProvider: SuspendRequestHandler by lazy { GmsAdvertisingIdProvider(context) }

    val networkStatusMonitor: SuspendDataHandler by lazy {
        GeocoderDataSource(context, settingsRepository)
    }

    val eventEmitterController: EventEmitterController by lazy {
        // Uses the same flag as tracker, so in practice the no-op controller pairs with
        // NoOpTracker.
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

    val commonEventEmitter: FlagSetter by lazy {
        // Shares requestBuilder, networkRepository, sessionManager and uuidGenerator with
        // errorEventEmitter. Only this emitter also receives parameterRepository.
        EventsEmitter(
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

    val errorEventEmitter: FlagSetter by lazy {
        ErrorsEmitter(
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
     * Returns the same object as commonEventRepositoryImpl, under the EventDao type.
     */
    val commonEventRepository: EventDao by lazy {
        commonEventRepositoryImpl
    }

    init {
        lazy<EventDao> { commonEventRepositoryImpl }
    }

    val errorEventRepository: EventStorage by lazy {
        errorEventRepositoryImpl
    }

    init {
        lazy<EventStorage> { errorEventRepositoryImpl }
    }

    val commonEventDao: EventDao2 by lazy {
        database.commonEventDao()
    }

    val errorEventDao: ErrorEventDao by lazy {
        database.errorEventDao()
    }

    val requestBuilder: EventBatchSender by lazy {
        AutoDataEnricher(sessionManager, installIdProvider, uuidGenerator)
    }

    val networkRepository: ApiService by lazy {
        // Combines the HTTP sender with the connectivity-change source.
        NetworkRepositoryImpl(
            networkDataSource,
            networkConnectionDataSource,
        )
    }

    val networkDataSource: HttpClient by lazy {
        // The trust manager, socket factory, interceptor and client passed here are the same
        // instances okHttpClient is built from, because each lazy yields one object.
        NetworkSender(
            uuidGenerator,
            trustManager,
            sslSocketFactory,
            sslPinningInterceptor,
            okHttpClient,
        )
    }

    val networkConnectionDataSource: EventFlowProvider by lazy {
        NetworkCallbackFlow(context, connectivityManager)
    }

    val sessionTracker: SessionTracker by lazy {
        SessionTracker(
            dispatcherProvider,
            timeProvider,
            sessionRepository,
            appLifecycleSource,
        )
    }

    val sessionRepository: SyncController by lazy {
        SessionManager(sessionStateHolder, uuidGenerator, appLifecycleSource, sessionDao)
    }

    val parameterRepository: SessionEventDao by lazy {
        RemovedEventRepository(parameterDao)
    }

    val sessionDao: SessionDao by lazy {
        database.sessionDao()
    }

    val parameterDao: SessionStore by lazy {
        database.sessionWithRemovedEventDao()
    }

    val errorReporter: SuspendEventHandler by lazy {
        val currentDispatchers = dispatcherProvider
        val currentCachedCrashesSource = cachedCrashesSource
        val currentCrashStorage = crashStorage
        val currentUuidGenerator = uuidGenerator
        val currentSessionRepository = sessionRepository
        CrashCollector(
            currentDispatchers,
            currentSessionRepository,
            currentCachedCrashesSource,
            currentCrashStorage,
            currentUuidGenerator,
        )
    }

    /**
     * One instance serves both errorEventRepositoryImpl and errorReporter.
     */
    val cachedCrashesSource: CachedCrashesSource by lazy {
        FileCollector(context, timeProvider)
    }

    val crashStorage: EventSenderListener by lazy {
        CrashReporter(context, timeProvider)
    }

    /**
     * A single instance, shared by the tracker, emitters, session and crash components and the
     * network sender.
     */
    val uuidGenerator: ConfigStoreImpl by lazy { ConfigStoreImpl() }

    /**
     * The same instance is used three times: to initialize the SSLContext, to configure OkHttp,
     * and inside HostCheckInterceptor.
     */
    val trustManager: CombinedTrustManager by lazy {
        CombinedTrustManager(context)
    }

    val sslSocketFactory: SSLSocketFactory by lazy {
        val sslContext = SSLContext.getInstance("TLS")
        // The null key managers and the null random source fall back to the installed providers'
        // defaults. Only trustManager is supplied for certificate checks.
        sslContext.init(null, arrayOf<X509TrustManager>(trustManager), null)
        sslContext.socketFactory
    }

    val sslPinningInterceptor: Interceptor by lazy {
        HostCheckInterceptor(trustManager)
    }

    val okHttpClient: OkHttpClient by lazy {
        val currentTrustManager = trustManager
        val currentSslSocketFactory = sslSocketFactory
        val pinningInterceptor = sslPinningInterceptor

        val builder = OkHttpClient.Builder()
        // OkHttp takes the trust manager together with the socket factory; both come from the same
        // trustManager here.
        builder.sslSocketFactory(currentSslSocketFactory, currentTrustManager)
        // Connect and read each time out after 20 seconds, while the write timeout keeps OkHttp's
        // default.
        builder.connectTimeout(20L, TimeUnit.SECONDS)
        builder.readTimeout(20L, TimeUnit.SECONDS)
        // Added as an application interceptor, so it runs once per call rather than once per
        // network hop.
        builder.addInterceptor(pinningInterceptor)
        builder.build()
    }

    companion object {
        /**
         * Makes the function callable as a static method from Java.
         */
        @JvmStatic
        fun databaseFilename(name: String): String {
            // Appends the fixed suffix, so "empty" becomes "empty.analytics.db". The name is
            // logged before it is returned.
            val filename = name + ".analytics.db"
            Logger.v("DatabaseFilename", filename)
            return filename
        }
    }
}
