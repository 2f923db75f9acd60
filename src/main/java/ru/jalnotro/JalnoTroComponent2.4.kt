package ru.jalnotro

import aplusdi.APlusModule
import aplusmetricsapi.APlusMetricsApi
import aplusapi.APlusResponse
import ru.jalnotro.analytics.manager.AnalyticsSystem
import analyticsdi.AnalyticsModule
import analyticsdi.AnalyticsSystemsRegistry
import analyticsdi.DefaultAnalyticsSystem
import analyticsremote.AnalyticsApiModule
import analyticsremote.AnalyticsNetworkModule
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.room.Room
import androidx.work.WorkerParameters
import appcontext.ContextModule
import appsflyerdi.AppsFlyerModule
import appsstate.AppStateHolder
import appsstate.AppUpdatesHolder
import binding.BindingProvider
import collectionsource.AppsCollectionsDataSource
import com.appsflyer.AppsFlyerLib
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import configdi.ConfigModule
import coroutines.AppScopeFactory
import coroutines.CoroutinesModule
import coroutines.DispatcherFactory
import coroutines.IoDispatcherFactory
import crypto.CryptoManager
import downloadnotification.DownloadingProgressNotificationUseCase
import feedapi.ApplicationsByAppTypeResponse
import feedapi.ApplicationsByCategoriesResponse
import feedapi.CollectionResponse
import feedapi.CollectionWithNumberedApplicationsResponse
import feedapi.CollectionsResponse
import feedapi.FeedInnerItemResponse
import app.feed.remote.FeedItemResponse
import feedapi.GameWaveResponse
import feedapi.GenresResponse
import feedapi.Html5GamesResponse
import feedapi.InnerApplicationResponse
import feedapi.InnerBannerResponse
import feedapi.InnerPageResponse
import feedapi.ItemsCompilationResponse
import feedapi.PageResponse
import feedapi.PageWithApplicationResponse
import feedapi.PagesCompilationResponse
import feedapi.RecommendedApplicationsResponse
import feedapi.RecommendedCollectionResponse
import gsonconverter.GsonConverterFactory
import inject.Provider
import networkdi.LoggingInterceptorFactory
import networkdi.NetworkApiModule
import networkdi.NetworkModule
import networkdi.OkHttpBuilderModule
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttpsetup.OkHttpClientSetup
import productapi.APlusAppsApi
import productapi.InstalledPackagesApi
import productdi.APlusApiModule
import app.paging.APlusAppsPagingSourceFactory
import app.paging.AppsCollectionPagingSourceFactory
import app.paging.CatalogAppsCategoriesPagingSourceFactory
import app.paging.CatalogAppsPagingSourceFactory
import app.paging.CatalogCouponsPagingSourceFactory
import productdi.FeedAdapterModule
import app.paging.FeedCatalogAppsPagingSourceFactory
import productdi.ProductApiModule
import productfilter.APlusAppsFilter
import productfilter.AppsCollectionFilter
import productfilter.CatalogAppsFilter
import productfilter.CatalogCategoriesFilter
import productfilter.CatalogCouponsFilter
import productmapper.AppStateMapper
import productrepository.AppsPackageRepository
import pushapi.PushApi
import pushdi.PushModule
import retrofit2.Retrofit
import ru.jalnotro.analytics.di.AnalyticsSystemKey
import ru.jalnotro.analytics.domain.usecase.AnalyticsContextUseCase
import ru.jalnotro.analytics.domain.usecase.AnalyticsEventUseCase
import ru.jalnotro.analytics.domain.usecase.InstallAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.InstallResultAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.InstallSessionAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.jalnotro.JalnoTroAnalyticsEventsUseCase
import ru.jalnotro.analytics.domain.worker.SyncJalnoTroAnalyticsWorker
import ru.jalnotro.analytics.manager.AppsFlayerAnalyticsSystem
import ru.jalnotro.analytics.manager.ContextAnalyticsSystem
import ru.jalnotro.analytics.manager.FirebaseAnalyticsSystem
import ru.jalnotro.analytics.manager.SessionAnalyticsSystem
import ru.jalnotro.analytics.manager.jalnotro.JalnoTroAnalyticsSystem
import ru.jalnotro.aplus.domain.usecase.metrics.UploadAPlusMetricsUseCaseImpl
import ru.jalnotro.aplus.domain.worker.UploadAPlusMetricsWorker
import ru.jalnotro.common.domain.usecase.AppInfoUseCase
import ru.jalnotro.common.domain.usecase.PlatformInfoFactory
import ru.jalnotro.common.domain.usecase.PlatformInfoProvider
import ru.jalnotro.common.domain.usecase.deeplink.DeeplinkIntentUseCase
import ru.jalnotro.common.domain.usecase.deeplink.DeeplinkUriUseCase
import ru.jalnotro.common.domain.usecase.notification.GetDownloadingProgressNotificationUseCaseImpl
import ru.jalnotro.common.domain.usecase.notification.InternalPushNotificationUseCase
import ru.jalnotro.common.domain.usecase.notification.NotificationChannelUseCase
import ru.jalnotro.common.domain.usecase.notification.NotificationPostUseCase
import ru.jalnotro.common.domain.usecase.notification.ProgressNotificationChannelUseCase
import ru.jalnotro.common.domain.usecase.notification.ShowAllAppUpdatesDownloadedNotificationUseCaseImpl
import ru.jalnotro.common.domain.usecase.notification.ShowNewAppUpdatesNotificationUseCaseImpl
import ru.jalnotro.core.domain.entity.TranslateDirection
import ru.jalnotro.network.data.auth.AndroidSdkLevelInterceptor
import ru.jalnotro.network.data.auth.AuthInterceptor
import ru.jalnotro.network.data.auth.AuthManager
import ru.jalnotro.product.data.paging.APlusAppsPagingSource
import ru.jalnotro.product.data.paging.AppsCollectionPagingSource
import ru.jalnotro.product.data.paging.CatalogAppsCategoriesPagingSource
import ru.jalnotro.product.data.paging.CatalogAppsPagingSource
import ru.jalnotro.product.data.paging.CatalogCouponsPagingSource
import ru.jalnotro.product.data.paging.FeedCatalogAppsPagingSource
import ru.jalnotro.product.domain.manager.AppNotificationManagerImpl
import ru.jalnotro.product.domain.manager.AppsManager
import ru.jalnotro.product.domain.manager.AppsPackageManager
import ru.jalnotro.product.domain.manager.BoughtAppsManager
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import ru.jalnotro.product.domain.manager.InstallAppsManagerDefault
import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import ru.jalnotro.product.domain.usecase.AppStateUseCase
import ru.jalnotro.product.domain.usecase.AppsCacheUseCase
import ru.jalnotro.product.domain.usecase.AppsStateUseCase
import ru.jalnotro.product.domain.usecase.BoughtAppsUseCase
import ru.jalnotro.product.domain.usecase.DefaultInstallAppsUseCase
import ru.jalnotro.product.domain.usecase.DeleteDownloadUseCaseImpl
import ru.jalnotro.product.domain.usecase.DownloadsUseCase
import ru.jalnotro.product.domain.usecase.GetAppsUseCase
import ru.jalnotro.product.domain.usecase.GetBoughtAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetDownloadApplicationPathUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetInstalledAppInfoUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstalledAppsStateUseCase
import ru.jalnotro.product.domain.usecase.InstalledAppsUseCase
import ru.jalnotro.product.domain.usecase.StartDownloadUseCaseImpl
import ru.jalnotro.product.domain.usecase.UpdateInstalledPackagesUseCaseImpl
import ru.jalnotro.product.domain.usecase.UserInfoUseCase
import ru.jalnotro.push.domain.GetPushTokenUseCase
import ru.jalnotro.push.domain.PushTokenSource
import ru.jalnotro.push.domain.RefreshFCMTokenUseCaseImpl
import ru.jalnotro.push.domain.SendFCMTokenUseCaseImpl
import ru.jalnotro.push.domain.worker.SendInternalPushWorker
import ru.jalnotro.settings.domain.usecase.SettingsStateUseCase
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.data.datastore.ApplicationDataStoreFactory
import ru.jalnotro.storage.data.datastore.ContextDataStoreFactory
import ru.jalnotro.storage.data.datastore.configurationDataStore
import ru.jalnotro.storage.data.datastore.localInfoDataStore
import ru.jalnotro.storage.data.datastore.rtkInfoDataStore
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.data.storage.JalnoTroAnalyticsStorageImpl
import ru.jalnotro.storage.data.storage.JalnoTroSettingsStorageImpl
import ru.jalnotro.storage.data.storage.AuthDataStorageImpl
import ru.jalnotro.storage.data.storage.BoughtAppsStorageImpl
import ru.jalnotro.storage.data.storage.ConfigurationStorageImpl
import ru.jalnotro.storage.data.storage.InitialDataStorageImpl
import ru.jalnotro.storage.data.storage.LocalInfoStorageImpl
import ru.jalnotro.storage.data.storage.PreferencesStorageImpl
import ru.jalnotro.storage.data.storage.ProductsStorageImpl
import ru.jalnotro.storage.data.storage.RtkInfoStorageImpl
import ru.jalnotro.storage.data.storage.SeenArticleStorageImpl
import ru.jalnotro.storage.data.storage.SeenStoriesStorageImpl
import ru.jalnotro.storage.data.storage.SeenTopicalStorageImpl
import ru.jalnotro.storage.data.storage.StandSetStorageImpl
import ru.jalnotro.storage.data.storage.UpdateBazarStorageImpl
import ru.jalnotro.storage.data.storage.UserStorageImpl
import ru.jalnotro.storage.data.storage.initialDataStore
import ru.jalnotro.storage.domain.usecase.GetDownloadedUpdatesNotifiedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.GetLastVersionsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SetDownloadedUpdatesNotifiedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.UpdateIssueSubscriptionsCountUseCaseImpl
import ru.jalnotro.storage.domain.usecase.analytics.GetSavedSentAfAnalyticsEventsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.analytics.SaveSentAfAnalyticsEventUseCaseImpl
import ru.jalnotro.storage.domain.usecase.aplus.metrics.DeleteAPlusMetricsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.aplus.metrics.GetAPlusMetricsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.IncrementCountRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.SetLastRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.source.GetInstallSourceUseCaseImpl
import ru.jalnotro.storage.domain.usecase.source.SaveInstallSourceUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.StandUseCase
import ru.jalnotro.storage.domain.usecase.updates.GetAppUpdateNotifiedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.updates.SetAppUpdateNotifiedUseCaseImpl
import ru.jalnotro.subscriptions.domain.manager.SubscriptionsManager
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.TnpsUseCase
import ru.jalnotro.update.domain.manager.AvailableUpdatesManager
import ru.jalnotro.update.domain.manager.StoreUpdateManager
import ru.jalnotro.update.domain.usecase.GetNewVersionsForInstalledAppsUseCaseImpl
import ru.jalnotro.update.domain.usecase.GetUpdateDataUseCase
import ru.jalnotro.update.domain.usecase.PackageUpdatesUseCase
import ru.jalnotro.update.domain.usecase.StartAutoInstallJalnoTroUseCaseImpl
import ru.jalnotro.update.domain.usecase.StartDownloadJalnoTroInBackgroundUseCaseImpl
import ru.jalnotro.update.domain.worker.CheckAppUpdateWorker
import ru.jalnotro.update.domain.worker.CheckAppUpdatesDownloadedWorker
import ru.jalnotro.update.domain.worker.CheckDownloadingUpdateWorker
import ru.jalnotro.update.domain.worker.CheckInstallStoreUpdateWorker
import ru.jalnotro.update.domain.worker.CheckInstalledPackagesUpdateWorker
import ru.jalnotro.update.domain.worker.CheckStoreUpdateWorker
import ru.jalnotro.user.domain.manager.UserInfoManager
import ru.telvolin.sso.account.SDKSSOProvider
import ru.dortavo.mtsquestionnaire.TnpsSdkV2Impl
import storageapi.AppBazarAnalyticsStorage
import storageapi.BoughtAppsStorage
import storageapi.UpdateBazarStorage
import storageapi.UserInfoProvider
import storageapi.UserInfoStorage
import storageapi.UserStorage
import storagedi.DataStoreModule
import storagedi.DatabaseModule
import storagedi.StorageModule
import time.TimeProvider
import tnpsdi.DefaultTnpsLogger
import tnpsdi.TnpsModule
import tnpslogging.TnpsLogger
import tnpssdk.TnpsSdk
import updateapi.UpdateApi
import app.users.api.UserApi
import workfactory.AssistedWorkerFactory
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * Dependency graph holding the modules passed in and one Provider per shared binding. Providers
 * are built through SwitchingProvider, which reads the other providers from this component on
 * every get().
 */
@Suppress("duplicates")
class JalnoTroComponent2 : ReceiverComponent {

    /**
     * Only stores the modules. Every lateinit provider below must be assigned before any
     * SwitchingProvider.get() reads it, or that read throws UninitializedPropertyAccessException.
     */
    constructor(
        contextHolder: ContextModule,
        coroutineModule: CoroutinesModule,
        apiModule: ProductApiModule,
        authSource: NetworkModule,
        okHttpModule: OkHttpBuilderModule,
        commonModule: PlatformInfoProvider,
        fileModule: StorageModule,
        apiModule2: NetworkApiModule,
        pagingModule: FeedAdapterModule,
        dataStoreModule: DataStoreModule,
        databaseModule: DatabaseModule,
        analyticsModule2: AnalyticsModule,
        analyticsApiSource: AnalyticsApiModule,
        connectionModule: AnalyticsNetworkModule,
        appsFlyerModule: AppsFlyerModule,
        gsonConstructors: com.google.gson.internal.a_2,
        guavaHelper: com.google.common.base.a_2,
        remoteConfigModule: ConfigModule,
        authStoreModule: PushModule,
        subscriptionSource: TnpsModule,
        deeplinkModule: APlusModule,
        networkModule: io.reactivex.internal.util.b_2,
        appDatabaseSource: APlusApiModule
    ) {
        this.contextHolder = contextHolder;
        this.coroutineModule = coroutineModule;
        this.apiModule = apiModule;
        this.authSource = authSource;
        this.okHttpModule = okHttpModule;
        this.commonModule = commonModule;
        this.fileModule = fileModule;
        this.apiModule2 = apiModule2;
        this.pagingModule = pagingModule;
        this.dataStoreModule = dataStoreModule;
        this.databaseModule = databaseModule;
        this.analyticsModule2 = analyticsModule2;
        this.analyticsApiSource = analyticsApiSource;
        this.connectionModule = connectionModule;
        this.appsFlyerModule = appsFlyerModule;
        this.gsonConstructors = gsonConstructors;
        this.guavaHelper = guavaHelper;
        this.remoteConfigModule = remoteConfigModule;
        this.authStoreModule = authStoreModule;
        this.subscriptionSource = subscriptionSource;
        this.deeplinkModule = deeplinkModule;
        this.networkModule = networkModule;
        this.appDatabaseSource = appDatabaseSource;
    }

    val contextHolder: ContextModule

    val coroutineModule: CoroutinesModule;

    val apiModule: ProductApiModule;

    val authSource: NetworkModule;

    val okHttpModule: OkHttpBuilderModule;

    val commonModule: PlatformInfoProvider;

    val fileModule: StorageModule;

    val apiModule2: NetworkApiModule;

    val pagingModule: FeedAdapterModule;

    val dataStoreModule: DataStoreModule;

    val databaseModule: DatabaseModule;

    val analyticsModule2: AnalyticsModule;

    val analyticsApiSource: AnalyticsApiModule;

    val connectionModule: AnalyticsNetworkModule;

    val appsFlyerModule: AppsFlyerModule;

    val gsonConstructors: com.google.gson.internal.a_2;

    val guavaHelper: com.google.common.base.a_2;

    val remoteConfigModule: ConfigModule;

    val authStoreModule: PushModule;

    val subscriptionSource: TnpsModule;

    val deeplinkModule: APlusModule;

    val networkModule: io.reactivex.internal.util.b_2;

    val appDatabaseSource: APlusApiModule;

    /**
     * Typed as Provider<*>, so every read is followed by an unchecked cast. Wiring a provider to
     * the wrong providerId surfaces as a ClassCastException at the reading site, not here.
     */
    lateinit var installedAppsManagerProvider: Provider<*>

    lateinit var authManagerProvider: Provider<*>

    lateinit var feedAdapterFactoryProvider: Provider<*>

    lateinit var feedInnerAdapterFactoryProvider: Provider<*>

    lateinit var gsonProvider: Provider<*>

    lateinit var dataStoreProvider: Provider<*>

    lateinit var connectionPoolProvider: Provider<*>

    lateinit var retrofitProvider: Provider<*>

    lateinit var convertersProvider: Provider<*>

    lateinit var appDatabaseProvider: Provider<*>

    lateinit var userStorageProvider: Provider<*>

    lateinit var appsPackageManagerProvider: Provider<*>

    lateinit var analyticsSystemProvider: Provider<*>

    lateinit var analyticsSystemsProvider: Provider<*>

    lateinit var publicRetrofitProvider: Provider<*>

    lateinit var jalnoTroAnalyticsStorageProvider: Provider<*>

    lateinit var downloadAppsManagerProvider: Provider<*>

    lateinit var packageInstallerProvider: Provider<*>

    lateinit var downloadingProgressNotificationProvider: Provider<*>

    lateinit var updateBazarStorageProvider: Provider<*>

    lateinit var storeUpdateManagerProvider: Provider<*>

    lateinit var userInfoStorageProvider: Provider<*>

    lateinit var pushRetrofitProvider: Provider<*>

    lateinit var tnpsLoggerProvider: Provider<*>

    lateinit var tnpsSdkProvider: Provider<*>

    lateinit var userInfoManagerProvider: Provider<*>

    lateinit var appStateHolderProvider: Provider<*>

    lateinit var boughtAppsStorageProvider: Provider<*>

    lateinit var boughtAppsManagerProvider: Provider<*>

    lateinit var appsManagerProvider: Provider<*>

    lateinit var getAppsUseCaseProvider: Provider<*>

    lateinit var appUpdatesProvider: Provider<*>

    lateinit var appNotificationManagerProvider: Provider<*>

    lateinit var lastRequestNotificationPermissionProvider: Provider<*>

    lateinit var incrementNotificationPermissionProvider: Provider<*>

    lateinit var settingsStateProvider: Provider<*>

    lateinit var standSetStorageProvider: Provider<*>

    lateinit var initialDataStorageProvider: Provider<*>

    lateinit var startDownloadUseCaseProvider: Provider<*>

    lateinit var deleteDownloadUseCaseProvider: Provider<*>

    lateinit var seenStoriesStorageProvider: Provider<*>

    lateinit var seenArticleStorageProvider: Provider<*>

    lateinit var seenTopicalStorageProvider: Provider<*>

    lateinit var configurationStorageProvider: Provider<*>

    // Creates the binding selected by providerId.
    class SwitchingProvider<T> constructor(
        val component: JalnoTroComponent2,
        val providerId: Int
    ) : BindingProvider<T> {
        // Builds a new object on every call, except ids 25 and 41, which return whatever their
        // static getters return. Nothing in this class caches a result, so two get() calls on one
        // id give two instances.
        @Suppress("duplicates", "UNCHECKED_CAST")
        override fun get()
      : T {
            // Valid ids run from 0 to 75. The cast to T is unchecked, so a caller that asks for
            // the wrong T fails later with ClassCastException at the point it uses the value.
            return when (providerId) {
                // Each create() call assembles a fresh chain of use cases for that one worker run.
                // Managers and the database come from the component's providers.
                0 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        val manager = component.installedAppsManagerProvider.get() as InstalledAppsManager
                        val installedAppsUseCase = InstalledAppsUseCase(manager)
                        val updateLastVersionsUseCase = component.updateLastVersionsUseCase()
                        val safeLauncher = component.safeLauncher()
                        val productApi = component.productApi()
                        val getBoughtAppsUseCase = GetBoughtAppsUseCaseImpl(safeLauncher, productApi)
                        // Takes installed apps, the last-versions update step and the bought-apps
                        // lookup as its inputs.
                        val getNewVersionsUseCase = GetNewVersionsForInstalledAppsUseCaseImpl(installedAppsUseCase,
                            updateLastVersionsUseCase, getBoughtAppsUseCase)
                        val appContext = component.contextHolder.context
                        val deeplinkIntentUseCase = DeeplinkIntentUseCase()
                        val channelUseCase = NotificationChannelUseCase(component.contextHolder.context)
                        val showNewAppUpdatesNotificationUseCase = ShowNewAppUpdatesNotificationUseCaseImpl(appContext,
                            deeplinkIntentUseCase, channelUseCase)
                        val notificationPostUseCase = NotificationPostUseCase(component.contextHolder.context)
                        val scheduleWorkerUseCase = component.schedulePeriodicAppsUpdatesWorkerUseCase()
                        val notificationUseCase = component.notificationUseCase()
                        // The read and the write use cases get their DAOs through separate
                        // appDatabaseProvider.get() calls. They share a database only if that
                        // provider hands back the same instance each time.
                        val database = component.appDatabaseProvider.get() as AppDatabase
                        val getAppUpdateNotifiedUseCase = GetAppUpdateNotifiedUseCaseImpl(database.appUpdatesDao())
                        val database2 = component.appDatabaseProvider.get() as AppDatabase
                        val setAppUpdateNotifiedUseCase = SetAppUpdateNotifiedUseCaseImpl(database2.appUpdatesDao())
                        return CheckAppUpdateWorker(context, parameters, getNewVersionsUseCase,
                            showNewAppUpdatesNotificationUseCase, notificationPostUseCase, scheduleWorkerUseCase,
                            notificationUseCase, getAppUpdateNotifiedUseCase, setAppUpdateNotifiedUseCase)
                    }
                } as T

                1 -> {
                    // The context comes from contextHolder on every call, so this manager is bound
                    // to whatever context that module holds.
                    val context = component.contextHolder.context
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    InstalledAppsManager(context, dispatcher) as T
                }

                // Retrofit whose client authenticates requests
                2 -> {
                    // Built from scratch on each get(). Only the ConnectionPool is read from a
                    // provider, so clients from ids 2, 22 and 40 share a pool only if
                    // connectionPoolProvider returns one instance.
                    val builder = OkHttpClient.Builder()
                    val logging = LoggingInterceptorFactory.provide(component.authSource)
                    val authManager = component.authManagerProvider.get() as AuthManager
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    // The only difference from id 40 is the third argument, true here and false
                    // there. Both clients otherwise take the same calls in the same order.
                    val authInterceptor = AuthInterceptor(authManager, ioDispatcher, true)
                    val chucker = component.chuckerInterceptor()
                    val baseUrl = component.baseUrlInterceptor()
                    val logRecord = component.logRecordInterceptor()
                    val clientId = component.clientIdInterceptor()
                    val androidSdkLevel = AndroidSdkLevelInterceptor()
                    val authenticator = component.jalnoTroAuthenticator()
                    val connectionPool = component.connectionPoolProvider.get() as ConnectionPool
                    // These calls run in this exact order. Id 22 makes the same calls in a
                    // different order and leaves out authInterceptor.
                    builder.a(baseUrl)
                    builder.a(authInterceptor)
                    builder.a(chucker)
                    builder.a(logRecord)
                    builder.a(logging)
                    builder.a(clientId)
                    builder.a(androidSdkLevel)
                    builder.authenticator(authenticator)
                    val unit = TimeUnit.SECONDS
                    // 900 seconds is 15 minutes. The three calls below each take 60 seconds, which
                    // is one minute.
                    builder.b(900L, unit)
                    builder.c(60L, unit)
                    builder.f(60L, unit)
                    builder.h(60L, unit)
                    builder.connectionPool(connectionPool)
                    // Runs after every setting above and just before build(), so the client is
                    // built from whatever state configure leaves on the builder.
                    OkHttpClientSetup.configure(builder)
                    val okHttpClient = builder.build()
                    val gson = component.gsonProvider.get() as Gson
                    val retrofitBuilder = Retrofit.Builder()
                    // Retrofit.Builder.build() throws without a base URL, and baseUrl() rejects a
                    // string that does not parse as an http or https URL. So this value must stay
                    // a well-formed URL even if the interceptors change where requests go.
                    retrofitBuilder.baseUrl("https://-set_url-.ru")
                    retrofitBuilder.client(okHttpClient)
                    // Request and response bodies go through the Gson from gsonProvider. The type
                    // adapter factories registered in that Gson therefore also apply to API
                    // payloads.
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                    retrofitBuilder.build() as T
                }

                3 -> {
                    val context = component.contextHolder.context
                    // PlatformInfoFactory builds the platform info from commonModule each time
                    // this id is built.
                    val platformInfo = PlatformInfoFactory.provide(component.commonModule)
                    AuthManager(context, platformInfo) as T
                }

                4 -> {
                    // Both factories are required. Without them Gson cannot choose a concrete
                    // subclass for FeedItemResponse or FeedInnerItemResponse and would try to
                    // build the abstract base type.
                    val feedAdapterFactory = component.feedAdapterFactoryProvider.get() as TypeAdapterFactory
                    val feedInnerAdapterFactory = component.feedInnerAdapterFactoryProvider.get() as TypeAdapterFactory
                    val builder = GsonBuilder()
                    // Ids 4 and 7 build the same Gson, except that 7 assigns a policy before this
                    // call.
                    builder.b()
                    builder.registerTypeAdapterFactory(feedAdapterFactory)
                    builder.registerTypeAdapterFactory(feedInnerAdapterFactory)
                    builder.create() as T
                }

                5 -> {
                    // Polymorphic feed items: each label maps a type name in the JSON to a
                    // response class. Under this library's rules each class and each label may be
                    // registered only once per factory, and a repeat throws
                    // IllegalArgumentException.
                    val factory = RuntimeTypeAdapterFactory(FeedItemResponse::class.java)
                    factory.registerSubtype(ApplicationsByAppTypeResponse::class.java, "applications_by_app_type")
                    factory.registerSubtype(ApplicationsByCategoriesResponse::class.java, "applications_by_categories")
                    factory.registerSubtype(GenresResponse::class.java, "genres")
                    factory.registerSubtype(CollectionResponse::class.java, "collection")
                    factory.registerSubtype(CollectionsResponse::class.java, "collections")
                    factory.registerSubtype(GameWaveResponse::class.java, "game_wave")
                    factory.registerSubtype(PageResponse::class.java, "page")
                    factory.registerSubtype(PagesCompilationResponse::class.java, "pages_compilation")
                    factory.registerSubtype(PageWithApplicationResponse::class.java, "page_with_application")
                    factory.registerSubtype(RecommendedApplicationsResponse::class.java, "recommended_applications")
                    factory.registerSubtype(Html5GamesResponse::class.java, "html5_games")
                    factory.registerSubtype(APlusResponse::class.java, "aplus")
                    factory.registerSubtype(ItemsCompilationResponse::class.java, "items_compilation")
                    factory.registerSubtype(RecommendedCollectionResponse::class.java, "recommended_collection")
                    factory.registerSubtype(CollectionWithNumberedApplicationsResponse::class.java,
                        "collection_with_numbered_applications")
                    // The base class itself is registered under "*". It is the only entry that
                    // maps to FeedItemResponse, so FeedItemResponse cannot be registered again in
                    // this factory.
                    factory.registerSubtype(FeedItemResponse::class.java, "*")
                    factory as T
                }

                6 -> {
                    // A separate factory for inner items, keyed on a different base class. Reusing
                    // "page" here therefore does not clash with the "page" label of id 5.
                    val factory = RuntimeTypeAdapterFactory(FeedInnerItemResponse::class.java)
                    factory.registerSubtype(InnerPageResponse::class.java, "page")
                    factory.registerSubtype(InnerApplicationResponse::class.java, "application")
                    factory.registerSubtype(InnerBannerResponse::class.java, "banner")
                    // As in id 5, the base class takes the "*" label and so cannot be registered a
                    // second time.
                    factory.registerSubtype(FeedInnerItemResponse::class.java, "*")
                    factory as T
                }

                7 -> {
                    val feedAdapterFactory = component.feedAdapterFactoryProvider.get() as TypeAdapterFactory
                    val feedInnerAdapterFactory = component.feedInnerAdapterFactoryProvider.get() as TypeAdapterFactory
                    val builder = GsonBuilder()
                    // requireNonNull makes the build fail at once with NullPointerException if
                    // this policy is ever null, rather than leaving a null on the builder.
                    val policy = com.google.gson.d_2.e
                    Objects.requireNonNull(policy)
                    builder.k = policy
                    // Called after the policy is set, in the same place as in id 4, before the two
                    // factories are registered.
                    builder.b()
                    builder.registerTypeAdapterFactory(feedAdapterFactory)
                    builder.registerTypeAdapterFactory(feedInnerAdapterFactory)
                    builder.create() as T
                }

                8 -> {
                    val context = component.contextHolder.context
                    // A new CryptoManager is made on every get(), the same as in id 66.
                    val cryptoManager = CryptoManager()
                    ApplicationDataStoreFactory.create(context, cryptoManager) as T
                }

                // Keeps at most 5 idle connections, and closes each one after 10 seconds idle.
                // Busy connections are not limited by the 5.
                9 -> ConnectionPool(5, 10L, TimeUnit.SECONDS) as T

                10 -> {
                    val context = component.contextHolder.context
                    val converters = component.convertersProvider.get() as Converters
                    // The file name fixes where the data lives. Changing it opens a new, empty
                    // database and leaves the old file in place.
                    val builder = Room.databaseBuilder(context, AppDatabase::class.java, "database.db")
                    // Supplies a ready Converters instance, which Room needs for a converter it
                    // cannot construct itself. Converters needs a Gson, so it comes from
                    // convertersProvider.
                    builder.addTypeConverter(converters)
                    builder.l = false
                    builder.m_3 = true
                    builder.build() as T
                }

                11 -> {
                    // The converter serializes with the Gson from gsonProvider. Stored JSON
                    // therefore depends on that Gson's settings and type adapters.
                    val gson = component.gsonProvider.get() as Gson
                    Converters(gson) as T
                }

                // Builds the worker that runs once updates have been downloaded. It gets the
                // notified-state get and set use cases, each built on its own updatesDataStore()
                // call.
                12 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        val manager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                        val downloadsUseCase = DownloadsUseCase(manager)
                        val appContext = component.contextHolder.context
                        val deeplinkUriUseCase = DeeplinkUriUseCase()
                        val deeplinkIntentUseCase = DeeplinkIntentUseCase()
                        val channelUseCase = NotificationChannelUseCase(component.contextHolder.context)
                        val showAllDownloadedUseCase = ShowAllAppUpdatesDownloadedNotificationUseCaseImpl(appContext,
                            deeplinkUriUseCase, deeplinkIntentUseCase, channelUseCase)
                        val notificationUseCase = component.notificationUseCase()
                        val getDownloadedUpdatesNotifiedUseCase =
                            GetDownloadedUpdatesNotifiedUseCaseImpl(component.updatesDataStore())
                        val setDownloadedUpdatesNotifiedUseCase =
                            SetDownloadedUpdatesNotifiedUseCaseImpl(component.updatesDataStore())
                        val notificationPostUseCase = NotificationPostUseCase(component.contextHolder.context)
                        val installAppsUseCase = component.installAppsUseCase()
                        return CheckAppUpdatesDownloadedWorker(context, parameters, downloadsUseCase,
                            showAllDownloadedUseCase, notificationUseCase, getDownloadedUpdatesNotifiedUseCase,
                            setDownloadedUpdatesNotifiedUseCase, notificationPostUseCase, installAppsUseCase)
                    }
                } as T

                13 -> {
                    val context = component.contextHolder.context
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val userStorage = component.userStorageProvider.get() as UserStorage
                    val gson = component.gsonProvider.get() as Gson
                    val productApi = component.productApi()
                    val safeLauncher = component.safeLauncher()
                    val appsPackageManager = component.appsPackageManagerProvider.get() as AppsPackageManager
                    val appsPackageRepository = AppsPackageRepository(appsPackageManager)
                    val applicationPathUseCase = component.applicationPathUseCase()
                    val getDownloadApplicationPathUseCase = GetDownloadApplicationPathUseCaseImpl(productApi,
                        safeLauncher, appsPackageRepository, applicationPathUseCase)
                    val setDownloadedUpdatesNotifiedUseCase =
                        SetDownloadedUpdatesNotifiedUseCaseImpl(component.updatesDataStore())
                    // appStateMapper receives its own AppStateUseCase, a separate instance from
                    // the one passed directly to the manager. Id 68 does the same.
                    val appStateUseCase = AppStateUseCase()
                    val appStateMapper = AppStateMapper(AppStateUseCase())
                    val analyticsUseCase = component.analyticsUseCase()
                    val installedAppsManager = component.installedAppsManagerProvider.get() as InstalledAppsManager
                    val getInstalledAppInfoUseCase = GetInstalledAppInfoUseCaseImpl(installedAppsManager)
                    val packageUpdatesUseCase = PackageUpdatesUseCase(component.contextHolder.context)
                    DownloadAppsManager(context, dispatcher, userStorage, gson, getDownloadApplicationPathUseCase,
                        setDownloadedUpdatesNotifiedUseCase, appStateUseCase, appStateMapper, analyticsUseCase,
                        getInstalledAppInfoUseCase, packageUpdatesUseCase) as T
                }

                14 -> {
                    // Combines the DataStore from dataStoreProvider, the user DataStore, and the
                    // database's user DAO into one storage.
                    val dataStore = component.dataStoreProvider.get() as DataStore<*>
                    val userDataStore = component.userDataStore()
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    val userDao = database.userDao()
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    UserStorageImpl(dataStore, userDataStore, userDao, appScope, ioDispatcher) as T
                }

                15 -> AppsPackageManager() as T

                16 -> {
                    val clientIdProvider = component.clientIdProvider()
                    val sessionManager = component.analyticsSessionManager()
                    // Ids 16 and 20 take the same client id provider, session manager and
                    // parameters use case. Id 20 also takes the context.
                    val paramsUseCase = JalnoTroComponent2.createAnalyticsParamsUseCase(component)
                    SessionAnalyticsSystem(clientIdProvider, sessionManager, paramsUseCase) as T
                }

                17 -> {
                    val direction = TranslateDirection.Cyrillic
                    // The registry holds exactly one entry, the system from
                    // analyticsSystemProvider, under AnalyticsSystemKey.create(). Guava's
                    // ImmutableMap.of throws NullPointerException on a null key or value.
                    val systems = ImmutableMap.of(AnalyticsSystemKey.create(),
                        component.analyticsSystemProvider.get() as AnalyticsSystem)
                    AnalyticsSystemsRegistry(systems) as T
                }

                18 -> DefaultAnalyticsSystem() as T

                19 -> FirebaseAnalyticsSystem(component.clientIdProvider()) as T

                20 -> {
                    val clientIdProvider = component.clientIdProvider()
                    val sessionManager = component.analyticsSessionManager()
                    val paramsUseCase = JalnoTroComponent2.createAnalyticsParamsUseCase(component)
                    val context = component.contextHolder.context
                    ContextAnalyticsSystem(clientIdProvider, sessionManager, paramsUseCase, context) as T
                }

                21 -> {
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val sendUseCase = JalnoTroComponent2.createSendJalnoTroAnalyticsUseCase(component)
                    // A new TimeProvider per instance. The send use case is built by
                    // createAnalyticsParamsUseCase's sibling factory on each get().
                    JalnoTroAnalyticsSystem(appScope, sendUseCase, TimeProvider()) as T
                }

                // Retrofit whose client has no authenticator
                22 -> {
                    // No AuthInterceptor and no authenticator are added here. Requests made
                    // through this client are not retried by an authenticator after a 401.
                    val builder = OkHttpClient.Builder()
                    val logging = LoggingInterceptorFactory.provide(component.authSource)
                    val chucker = component.chuckerInterceptor()
                    val baseUrl = component.baseUrlInterceptor()
                    val logRecord = component.logRecordInterceptor()
                    val clientId = component.clientIdInterceptor()
                    val androidSdkLevel = AndroidSdkLevelInterceptor()
                    val connectionPool = component.connectionPoolProvider.get() as ConnectionPool
                    // The order differs from ids 2 and 40: logRecord and logging come before
                    // chucker here, not after it.
                    builder.a(baseUrl)
                    builder.a(logRecord)
                    builder.a(logging)
                    builder.a(chucker)
                    builder.a(clientId)
                    builder.a(androidSdkLevel)
                    val unit = TimeUnit.SECONDS
                    // The same values as ids 2 and 40: 900 seconds, then three times 60 seconds.
                    builder.b(900L, unit)
                    builder.c(60L, unit)
                    builder.f(60L, unit)
                    builder.h(60L, unit)
                    builder.connectionPool(connectionPool)
                    OkHttpClientSetup.configure(builder)
                    val okHttpClient = builder.build()
                    val gson = component.gsonProvider.get() as Gson
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl("https://-set_url-.ru")
                    retrofitBuilder.client(okHttpClient)
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                    retrofitBuilder.build() as T
                }

                23 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    JalnoTroAnalyticsStorageImpl(database.jalnoTroAnalyticsDao()) as T
                }

                24 -> {
                    val context = component.contextHolder.context
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    // The get and set use cases each call afAnalyticsDataStore() separately. They
                    // share state only if that call returns the same store each time.
                    val getSavedEventsUseCase = GetSavedSentAfAnalyticsEventsUseCaseImpl(component.afAnalyticsDataStore())
                    val saveEventUseCase = SaveSentAfAnalyticsEventUseCaseImpl(component.afAnalyticsDataStore())
                    AppsFlayerAnalyticsSystem(context, appScope, getSavedEventsUseCase, saveEventUseCase) as T
                }

                // Returns the AppsFlyer SDK's process-wide instance, so every get() gives the same
                // object.
                25 -> AppsFlyerLib.getInstance() as T

                26 -> {
                    val context = component.contextHolder.context
                    // The package installer path and the default fallback path each get their own
                    // SaveInstallSourceUseCaseImpl and platform info, built from the same
                    // installSourceDao() and commonModule.
                    val saveInstallSourceUseCase = SaveInstallSourceUseCaseImpl(component.installSourceDao())
                    val platformModule = component.commonModule
                    val platformInfo = PlatformInfoFactory.provide(platformModule)
                    val analyticsUseCase = component.analyticsUseCase()
                    val eventUseCase = AnalyticsEventUseCase(component.analyticsUseCase())
                    val installAnalyticsUseCase = InstallAnalyticsUseCase(platformInfo, analyticsUseCase, eventUseCase)
                    val installSessionAnalyticsUseCase = InstallSessionAnalyticsUseCase(component.analyticsUseCase())
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val installResultAnalyticsUseCase = InstallResultAnalyticsUseCase(component.analyticsUseCase())
                    val defaultContext = component.contextHolder.context
                    val defaultPlatformInfo = PlatformInfoFactory.provide(platformModule)
                    val defaultSaveInstallSourceUseCase = SaveInstallSourceUseCaseImpl(component.installSourceDao())
                    val notificationUseCase = component.notificationUseCase()
                    // The default install manager is wrapped in DefaultInstallAppsUseCase and
                    // passed in as a fallback to the package installer manager.
                    val installAppsManagerDefault = InstallAppsManagerDefault(defaultContext, defaultPlatformInfo,
                        defaultSaveInstallSourceUseCase, notificationUseCase)
                    val defaultInstallAppsUseCase = DefaultInstallAppsUseCase(installAppsManagerDefault,
                        component.analyticsUseCase())
                    val gson = component.gsonProvider.get() as Gson
                    InstallAppsManagerPackageInstaller(context, saveInstallSourceUseCase, installAnalyticsUseCase,
                        installSessionAnalyticsUseCase, appScope, installResultAnalyticsUseCase,
                        defaultInstallAppsUseCase, gson) as T
                }

                27 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        // Reads downloadingProgressNotificationProvider on each create(), so a new
                        // worker gets whatever that provider returns at that moment.
                        return CheckDownloadingUpdateWorker(context, parameters,
                            component.downloadingProgressNotificationProvider.get() as DownloadingProgressNotificationUseCase)
                    }
                } as T

                28 -> {
                    val context = component.contextHolder.context
                    val channelUseCase = ProgressNotificationChannelUseCase(component.contextHolder.context)
                    val manager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                    // StandUseCase and ProgressNotificationChannelUseCase are created new for each
                    // instance of the notification use case.
                    val standUseCase = StandUseCase()
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    GetDownloadingProgressNotificationUseCaseImpl(context, channelUseCase, manager, standUseCase,
                        ioDispatcher) as T
                }

                29 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        val manager = component.storeUpdateManagerProvider.get() as StoreUpdateManager
                        val settingsUseCase = component.getJalnoTroSettingsUseCase()
                        val appInfoUseCase = AppInfoUseCase(component.contextHolder.context)
                        val appContext = component.contextHolder.context
                        // Auto-install decides using the store update manager, the settings, and
                        // the app info of the running package.
                        val startAutoInstallUseCase = StartAutoInstallJalnoTroUseCaseImpl(manager, settingsUseCase,
                            appInfoUseCase, appContext)
                        return CheckInstallStoreUpdateWorker(context, parameters, startAutoInstallUseCase)
                    }
                } as T

                30 -> {
                    val context = component.contextHolder.context
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val updateBazarStorage = component.updateBazarStorageProvider.get() as UpdateBazarStorage
                    val installAppsUseCase = component.installAppsUseCase()
                    val eventUseCase = AnalyticsEventUseCase(component.analyticsUseCase())
                    val settingsUseCase = component.getJalnoTroSettingsUseCase()
                    val gson = component.gsonProvider.get() as Gson
                    // Gets its storage from updateBazarStorageProvider. Id 34 reads the same
                    // provider, so both see the same storage only if that provider returns one
                    // instance.
                    StoreUpdateManager(context, dispatcher, updateBazarStorage, installAppsUseCase, eventUseCase,
                        settingsUseCase, gson) as T
                }

                // Backed by updatesDataStore(), which the downloaded-updates notified use cases in
                // ids 12 and 13 also read.
                31 -> UpdateBazarStorageImpl(component.updatesDataStore(), TimeProvider()) as T

                32 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    JalnoTroSettingsStorageImpl(database.jalnoTroSettingsDao()) as T
                }

                33 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        val safeLauncher = component.safeLauncher()
                        // This worker and id 34 build their APIs from publicRetrofitProvider. Ids
                        // 36 and 46 use retrofitProvider instead.
                        val retrofit = component.publicRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(InstalledPackagesApi::class.java)
                        val appContext = component.contextHolder.context
                        val updateInstalledPackagesUseCase = UpdateInstalledPackagesUseCaseImpl(safeLauncher, api,
                            appContext)
                        return CheckInstalledPackagesUpdateWorker(context, parameters, updateInstalledPackagesUseCase)
                    }
                } as T

                34 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        val timeProvider = TimeProvider()
                        val retrofit = component.publicRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(UpdateApi::class.java)
                        val safeLauncher = component.safeLauncher()
                        // The update data is fetched with the current time taken from a
                        // TimeProvider made for this worker run.
                        val getUpdateDataUseCase = GetUpdateDataUseCase(timeProvider, api, safeLauncher)
                        val updateBazarStorage = component.updateBazarStorageProvider.get() as UpdateBazarStorage
                        val recordStoreInstalledEventUseCase = component.recordStoreInstalledEventUseCase()
                        val settingsUseCase = component.getJalnoTroSettingsUseCase()
                        val storeUpdateUseCase = component.storeUpdateUseCase()
                        val userUseCase = component.userUseCase()
                        val eventUseCase = AnalyticsEventUseCase(component.analyticsUseCase())
                        val appInfoUseCase = AppInfoUseCase(component.contextHolder.context)
                        // Background download of the store's own update needs the settings, the
                        // store update use case, the user, analytics events and the app info.
                        val startDownloadUseCase = StartDownloadJalnoTroInBackgroundUseCaseImpl(settingsUseCase,
                            storeUpdateUseCase, userUseCase, eventUseCase, appInfoUseCase)
                        return CheckStoreUpdateWorker(context, parameters, getUpdateDataUseCase, updateBazarStorage,
                            recordStoreInstalledEventUseCase, startDownloadUseCase)
                    }
                } as T

                // Reads the DataStore from an extension property on the context. Each get() wraps
                // whatever that property returns in a new storage object.
                35 -> RtkInfoStorageImpl(component.contextHolder.context.rtkInfoDataStore) as T

                36 -> {
                    val userInfoStorage = component.userInfoStorageProvider.get() as UserInfoStorage
                    val retrofit = component.retrofitProvider.get() as Retrofit
                    // UserApi is created from retrofitProvider, not publicRetrofitProvider.
                    val api = retrofit.create(UserApi::class.java)
                    val userStorage = component.userStorageProvider.get() as UserStorage
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    val safeLauncher = component.safeLauncher()
                    // Logout is wired into the user info manager, along with the TNPS SDK taken
                    // from tnpsSdkProvider.
                    val logoutUseCase = JalnoTroComponent2.createLogoutUseCase(component)
                    val tnpsSdk = component.tnpsSdkProvider.get() as TnpsSdk
                    val tnpsUseCase = TnpsUseCase(tnpsSdk)
                    UserInfoManager(userInfoStorage, api, userStorage, dispatcher, ioDispatcher, safeLauncher,
                        logoutUseCase, tnpsUseCase) as T
                }

                37 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    PreferencesStorageImpl(database.preferencesDao()) as T
                }

                38 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    AuthDataStorageImpl(database.authDataDao()) as T
                }

                39 -> {
                    val retrofit = component.pushRetrofitProvider.get() as Retrofit
                    // PushApi comes from pushRetrofitProvider.
                    val api = retrofit.create(PushApi::class.java)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    val safeLauncher = component.safeLauncher()
                    val pushTokenSource = PushTokenSource(component.contextHolder.context)
                    val getPushTokenUseCase = GetPushTokenUseCase(pushTokenSource)
                    // The refresh use case gets its own safeLauncher() call, separate from the one
                    // passed to SendFCMTokenUseCaseImpl.
                    val refreshTokenUseCase = RefreshFCMTokenUseCaseImpl(component.safeLauncher())
                    SendFCMTokenUseCaseImpl(api, ioDispatcher, safeLauncher, getPushTokenUseCase,
                        refreshTokenUseCase) as T
                }

                // Retrofit whose client authenticates requests
                40 -> {
                    val builder = OkHttpClient.Builder()
                    val logging = LoggingInterceptorFactory.provide(component.authSource)
                    val authManager = component.authManagerProvider.get() as AuthManager
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    // The only difference from id 2 is this third argument, false here.
                    // Interceptor order, the 900 and 60 second values, and the pool are the same
                    // as in id 2.
                    val authInterceptor = AuthInterceptor(authManager, ioDispatcher, false)
                    val chucker = component.chuckerInterceptor()
                    val baseUrl = component.baseUrlInterceptor()
                    val logRecord = component.logRecordInterceptor()
                    val clientId = component.clientIdInterceptor()
                    val androidSdkLevel = AndroidSdkLevelInterceptor()
                    val authenticator = component.jalnoTroAuthenticator()
                    val connectionPool = component.connectionPoolProvider.get() as ConnectionPool
                    builder.a(baseUrl)
                    builder.a(authInterceptor)
                    builder.a(chucker)
                    builder.a(logRecord)
                    builder.a(logging)
                    builder.a(clientId)
                    builder.a(androidSdkLevel)
                    builder.authenticator(authenticator)
                    val unit = TimeUnit.SECONDS
                    builder.b(900L, unit)
                    builder.c(60L, unit)
                    builder.f(60L, unit)
                    builder.h(60L, unit)
                    builder.connectionPool(connectionPool)
                    OkHttpClientSetup.configure(builder)
                    val okHttpClient = builder.build()
                    val gson = component.gsonProvider.get() as Gson
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl("https://-set_url-.ru")
                    retrofitBuilder.client(okHttpClient)
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                    retrofitBuilder.build() as T
                }

                // Returns whatever the SSO SDK's static getter returns. No state from this
                // component is passed in.
                41 -> SDKSSOProvider.getRepository() as T

                42 -> {
                    val context = component.contextHolder.context
                    val tnpsLogger = component.tnpsLoggerProvider.get() as TnpsLogger
                    // The SDK takes its logger from tnpsLoggerProvider, which id 43 fills with
                    // DefaultTnpsLogger.
                    TnpsSdkV2Impl(context, tnpsLogger) as T
                }

                43 -> DefaultTnpsLogger() as T

                44 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        val pushNotificationUseCase = InternalPushNotificationUseCase(component.contextHolder.context)
                        val networkUseCase = component.networkUseCase()
                        return SendInternalPushWorker(context, parameters, pushNotificationUseCase, networkUseCase)
                    }
                } as T

                45 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        // createSendJalnoTroAnalyticsUseCase is called again for each worker run.
                        // The worker does not share that use case with the analytics system from
                        // id 21.
                        return SyncJalnoTroAnalyticsWorker(context, parameters,
                            JalnoTroComponent2.createSendJalnoTroAnalyticsUseCase(component),
                            JalnoTroAnalyticsEventsUseCase(
                                component.jalnoTroAnalyticsStorageProvider.get() as AppBazarAnalyticsStorage))
                    }
                } as T

                46 -> object : AssistedWorkerFactory {
                    override fun create(context: Context, parameters: WorkerParameters): androidx.work.k_2 {
                        val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                        val retrofit = component.retrofitProvider.get() as Retrofit
                        val api = retrofit.create(APlusMetricsApi::class.java)
                        // The get and delete use cases each call aPlusMetricsDao() separately.
                        // Both are handed to the upload use case.
                        val getMetricsUseCase = GetAPlusMetricsUseCaseImpl(component.aPlusMetricsDao())
                        val deleteMetricsUseCase = DeleteAPlusMetricsUseCaseImpl(component.aPlusMetricsDao())
                        val uploadUseCase = UploadAPlusMetricsUseCaseImpl(ioDispatcher, api, getMetricsUseCase,
                            deleteMetricsUseCase)
                        return UploadAPlusMetricsWorker(context, parameters, uploadUseCase)
                    }
                } as T

                47 -> LocalInfoStorageImpl(component.contextHolder.context.localInfoDataStore) as T

                48 -> AnalyticsContextUseCase(component.contextHolder.context) as T

                49 -> {
                    val authUseCase = component.authUseCase()
                    // Subscription counts are written to the user DataStore from userDataStore().
                    val updateIssueUseCase = UpdateIssueSubscriptionsCountUseCaseImpl(component.userDataStore())
                    val safeLauncher = component.safeLauncher()
                    val subscriptionsApi = component.subscriptionsApi()
                    val getSubscriptionsUseCase = GetSubscriptionsUseCaseImpl(safeLauncher, subscriptionsApi)
                    SubscriptionsManager(authUseCase, updateIssueUseCase, getSubscriptionsUseCase) as T
                }

                50 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    // Product reads and writes go through the products DAO on the IO dispatcher.
                    val productsDao = database.productsDao()
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    ProductsStorageImpl(productsDao, ioDispatcher) as T
                }

                // Ids 51 and 59 to 63 return factories, not paging sources. Each create(filter)
                // call builds a new source bound to that one filter, because a paging source
                // cannot be reused once it is invalidated.
                51 -> object : APlusAppsPagingSourceFactory {
                    override fun create(filter: APlusAppsFilter): APlusAppsPagingSource {
                        // The Retrofit instance and the API are fetched again on every
                        // create(filter) call.
                        val retrofit = component.publicRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(APlusAppsApi::class.java)
                        val safeLauncher = component.safeLauncher()
                        return APlusAppsPagingSource(api, safeLauncher, filter)
                    }
                } as T

                52 -> {
                    val manager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                    StartDownloadUseCaseImpl(manager, component.safeLauncher()) as T
                }

                53 -> {
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val boughtAppsStorage = component.boughtAppsStorageProvider.get() as BoughtAppsStorage
                    // The auth use case and the purchase-confirmation wait are built fresh by
                    // static factory helpers on each get().
                    val authUseCase = JalnoTroComponent2.createAuthUseCase(component)
                    val waitPurchaseUseCase = JalnoTroComponent2.createWaitPurchaseConfirmationUseCase(component)
                    val appStateHolder = component.appStateHolderProvider.get() as AppStateHolder
                    val analyticsManager = component.analyticsManager()
                    val safeLauncher = component.safeLauncher()
                    val productApi = component.productApi()
                    // Bought apps are fetched with their own GetBoughtAppsUseCaseImpl, built the
                    // same way as in id 0.
                    val getBoughtAppsUseCase = GetBoughtAppsUseCaseImpl(safeLauncher, productApi)
                    val preApprovalUseCase = component.preApprovalInstallDialogUseCase()
                    BoughtAppsManager(dispatcher, boughtAppsStorage, authUseCase, waitPurchaseUseCase, appStateHolder,
                        analyticsManager, getBoughtAppsUseCase, preApprovalUseCase) as T
                }

                54 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    BoughtAppsStorageImpl(database.boughtAppDao()) as T
                }

                55 -> GetAppsUseCase(component.appsManagerProvider.get() as AppsManager) as T

                56 -> {
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val installedAppsManager = component.installedAppsManagerProvider.get() as InstalledAppsManager
                    val boughtAppsManager = component.boughtAppsManagerProvider.get() as BoughtAppsManager
                    val downloadAppsManager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                    val userInfoProvider = component.userInfoManagerProvider.get() as UserInfoProvider
                    val getInstallSourceUseCase = GetInstallSourceUseCaseImpl(component.installSourceDao())
                    // Cast to the concrete InstallAppsManagerPackageInstaller.
                    // packageInstallerProvider must be wired to id 26 or a subtype of it.
                    val installer = component.packageInstallerProvider.get() as InstallAppsManagerPackageInstaller
                    AppsManager(dispatcher, installedAppsManager, boughtAppsManager, downloadAppsManager,
                        userInfoProvider, getInstallSourceUseCase, installer) as T
                }

                57 -> AppsCacheUseCase() as T

                58 -> {
                    val manager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                    DeleteDownloadUseCaseImpl(manager, component.safeLauncher()) as T
                }

                59 -> object : AppsCollectionPagingSourceFactory {
                    override fun create(filter: AppsCollectionFilter): AppsCollectionPagingSource {
                        // A new data source over appsCollectionApis() is built for each filter.
                        val dataSource = AppsCollectionsDataSource(component.appsCollectionApis())
                        return AppsCollectionPagingSource(dataSource, component.safeLauncher(), filter)
                    }
                } as T

                60 -> object : CatalogAppsCategoriesPagingSourceFactory {
                    override fun create(filter: CatalogCategoriesFilter): CatalogAppsCategoriesPagingSource =
                        CatalogAppsCategoriesPagingSource(component.catalogApi(), component.safeLauncher(), filter)
                } as T

                61 -> object : CatalogAppsPagingSourceFactory {
                    override fun create(filter: CatalogAppsFilter): CatalogAppsPagingSource =
                        CatalogAppsPagingSource(component.catalogApi(), component.safeLauncher(), filter)
                } as T

                62 -> object : FeedCatalogAppsPagingSourceFactory {
                    override fun create(filter: CatalogAppsFilter): FeedCatalogAppsPagingSource =
                        FeedCatalogAppsPagingSource(component.catalogApi(), component.safeLauncher(), filter)
                } as T

                63 -> object : CatalogCouponsPagingSourceFactory {
                    override fun create(filter: CatalogCouponsFilter): CatalogCouponsPagingSource =
                        CatalogCouponsPagingSource(component.catalogApi(), component.safeLauncher(), filter)
                } as T

                64 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    val dao = database.seenStoriesDao()
                    // Ids 64, 65 and 67 follow the same pattern: a DAO from the database plus the
                    // IO dispatcher.
                    SeenStoriesStorageImpl(dao, IoDispatcherFactory.provide(component.coroutineModule)) as T
                }

                65 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    val dao = database.seenArticleDao()
                    SeenArticleStorageImpl(dao, IoDispatcherFactory.provide(component.coroutineModule)) as T
                }

                66 -> {
                    val context = component.contextHolder.context
                    val cryptoManager = CryptoManager()
                    // Uses ContextDataStoreFactory, not the ApplicationDataStoreFactory of id 8,
                    // with its own new CryptoManager.
                    ContextDataStoreFactory.create(context, cryptoManager) as T
                }

                67 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    val dao = database.seenTopicalDao()
                    SeenTopicalStorageImpl(dao, IoDispatcherFactory.provide(component.coroutineModule)) as T
                }

                68 -> {
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val appsManager = component.appsManagerProvider.get() as AppsManager
                    val appsStateUseCase = AppsStateUseCase(appsManager)
                    val installedAppsManager = component.installedAppsManagerProvider.get() as InstalledAppsManager
                    val installedAppsStateUseCase = InstalledAppsStateUseCase(installedAppsManager)
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    // Last versions are read through a DAO and written through
                    // updateLastVersionsUseCase(), which id 0 also uses.
                    val getLastVersionsUseCase = GetLastVersionsUseCaseImpl(database.lastVersionsDao())
                    val updateLastVersionsUseCase = component.updateLastVersionsUseCase()
                    val appStateHolder = component.appStateHolderProvider.get() as AppStateHolder
                    val authUseCase = JalnoTroComponent2.createAuthUseCase(component)
                    val appStateUseCase = AppStateUseCase()
                    val appStateMapper = AppStateMapper(AppStateUseCase())
                    val analyticsUseCase = component.analyticsUseCase()
                    val preApprovalUseCase = component.preApprovalInstallDialogUseCase()
                    AvailableUpdatesManager(dispatcher, appsStateUseCase, installedAppsStateUseCase,
                        getLastVersionsUseCase, updateLastVersionsUseCase, appStateHolder, authUseCase,
                        appStateUseCase, appStateMapper, analyticsUseCase, preApprovalUseCase) as T
                }

                69 -> ConfigurationStorageImpl(component.contextHolder.context.configurationDataStore) as T

                70 -> {
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val appsManager = component.appsManagerProvider.get() as AppsManager
                    val appsStateUseCase = AppsStateUseCase(appsManager)
                    val installAppsUseCase = component.installAppsUseCase()
                    val boughtAppsManager = component.boughtAppsManagerProvider.get() as BoughtAppsManager
                    val boughtAppsUseCase = BoughtAppsUseCase(boughtAppsManager)
                    // Cast to AppUpdatesHolder. appUpdatesProvider must return that type or this
                    // fails with ClassCastException.
                    val appUpdates = component.appUpdatesProvider.get() as AppUpdatesHolder
                    val confirmInstallAppUseCase = component.confirmInstallAppUseCase()
                    val userInfoProvider = component.userInfoManagerProvider.get() as UserInfoProvider
                    val userInfoUseCase = UserInfoUseCase(userInfoProvider)
                    AppNotificationManagerImpl(dispatcher, appsStateUseCase, installAppsUseCase, boughtAppsUseCase,
                        appUpdates, confirmInstallAppUseCase, userInfoUseCase) as T
                }

                71 -> {
                    val dataStore = component.dataStoreProvider.get() as DataStore<*>
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    // Ids 71 and 72 take the same three inputs, passed here in the order
                    // dataStore, ioDispatcher, appScope.
                    SetLastRequestNotificationPermissionUseCaseImpl(dataStore, ioDispatcher, appScope) as T
                }

                72 -> {
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    val dataStore = component.dataStoreProvider.get() as DataStore<*>
                    IncrementCountRequestNotificationPermissionUseCaseImpl(dataStore, ioDispatcher, appScope) as T
                }

                73 -> {
                    val settingsSource = component.settingsSource()
                    val safeLauncher = component.safeLauncher()
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    // Settings state uses the app scope, so its work can run beyond any single
                    // screen.
                    SettingsStateUseCase(settingsSource, safeLauncher, appScope, ioDispatcher) as T
                }

                // Ids 74 and 75 read their DataStores from extension properties on the context,
                // the same way as ids 35, 47 and 69.
                74 -> StandSetStorageImpl(component.contextHolder.context.standSetDataStore) as T

                75 -> InitialDataStorageImpl(component.contextHolder.context.initialDataStore) as T

                else -> throw AssertionError(providerId)
            }
        }
    }
}
