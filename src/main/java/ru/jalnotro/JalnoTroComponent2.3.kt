package ru.jalnotro

import android.content.Context
import androidx.appcompat.widget.l_2
import appcontext.ContextModule
import appsflyer.AppsFlyerInitializer
import collectionapi.CollectionApi
import collectionmodule.CollectionApiModule
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import crashlytics.SetupCrashlyticsUseCaseImpl
import datasource.ContextDataSource
import deeplinkmodule.DeeplinkModule
import dispatchers.CoroutineScopeProvider
import dispatchers.DefaultDispatcherProvider
import dispatchers.DispatchersModule
import dispatchers.IoDispatcherProvider
import dispatchers.UiDispatcherProvider
import filestorage.DatabaseModule
import filestorage.FilesModule
import httplog.HttpLogMapper
import httplog.SaveLogUseCaseImpl
import imageloader.SetupImageLoaderUseCaseImpl
import inject.Provider
import injection.InstanceProvider
import interceptor.HttpLogInterceptor
import json.JsonModule
import kotlinx.coroutines.CoroutineDispatcher
import logging.HttpLogModule
import logging.DralanoModule
import logtree.TimberLogTree
import app.dralano.DralanoProjectReader
import networking.NetworkModule
import notifications.NotificationsModule
import payment.PaymentModule
import paymentapi.PaymentApiModule
import profile.ProfileModule
import app.model2.RemoteAppConfig
import repository.ContextRepository
import retrofit2.Retrofit
import review.ReviewModule
import ru.jalnotro.analytics.domain.usecase.jalnotro.ScheduleSyncJalnoTroAnalyticsWorkerUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.AuthContextHolderImpl
import ru.jalnotro.auth.common.domain.usecase.DecodeJwtUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetAuthHeaderUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetSsoIdTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetStoredAuthTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.InitWEBSSOUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.ValidateOpenIdTokenUseCaseImpl
import ru.jalnotro.common.domain.usecase.CommonUseCaseModule
import ru.jalnotro.common.domain.usecase.GetInstanceTokenUseCaseImpl
import ru.jalnotro.common.domain.usecase.GetLocaleHelperUseCaseImpl
import ru.jalnotro.common.domain.usecase.GetSupportInstanceTokenUseCaseImpl
import ru.jalnotro.common.domain.usecase.PackageInfoUseCaseFactory
import ru.jalnotro.common.domain.usecase.SwitchUiModeUseCaseImpl
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.main.common.domain.usecase.IsNightModeUseCaseImpl
import ru.jalnotro.network.data.auth.AuthManager
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.network.domain.usecase.AuthStateUseCaseImpl
import ru.jalnotro.product.data.api.CollectionPossibleApiDefault
import ru.jalnotro.product.data.api.CollectionPublicApiDeveloper
import ru.jalnotro.product.domain.deeplink.AppUpdateHeadlessHandler
import ru.jalnotro.product.domain.deeplink.DeeplinkChatSupportHandler
import ru.jalnotro.product.domain.deeplink.DeeplinkHandler
import ru.jalnotro.product.domain.deeplink.DeveloperProductCatalogDeeplinkHandler
import ru.jalnotro.product.domain.deeplink.ProductCatalogDeeplinkHandler
import ru.jalnotro.product.domain.deeplink.ProductDeeplinkHandler
import ru.jalnotro.product.domain.deeplink.ProductDetailDeeplinkHandler
import ru.jalnotro.product.domain.deeplink.ProductInstallDeeplinkHandler
import ru.jalnotro.product.domain.deeplink.ProductListDeeplinkHandler
import ru.jalnotro.product.domain.deeplink.ProductSearchDeeplinkHandler
import ru.jalnotro.product.domain.deeplink.ProductUpdatesDeeplinkHandler
import ru.jalnotro.product.domain.deeplink.ProductWishListDeeplinkHandler
import ru.jalnotro.product.domain.manager.InstallAppsManagerDefault
import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.ParseDeeplinkUseCaseImpl
import ru.jalnotro.purchase.data.api.PaymentAPlusSubscriptionPrivateApi
import ru.jalnotro.purchase.data.api.PaymentAppsSubscriptionPrivateApi
import ru.jalnotro.purchase.domain.usecase.GetPurchaseSessionUseCaseImpl
import ru.jalnotro.push.domain.CreatePushChannelUseCaseImpl
import ru.jalnotro.push.domain.HasGoogleServicesUseCaseImpl
import ru.jalnotro.push.domain.SubscribeTopicFirebaseUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.RtkWizardUseCase
import ru.jalnotro.settings.domain.usecase.GetSystemNightModeUseCaseImpl
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.dao.InstallSourceDao
import ru.jalnotro.storage.domain.manager.FileManagerImpl
import ru.jalnotro.storage.domain.manager.HttpLogManagerImpl
import ru.jalnotro.storage.domain.manager.ZipManagerImpl
import ru.jalnotro.storage.domain.usecase.analytics.ClearJalnoTroAnalyticsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.device.GetDeviceInfoUseCaseImpl
import ru.jalnotro.storage.domain.usecase.login.IsLoginByEmailEnabledUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemotePackageInstallerConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteScheduleInstallUpdateAppsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.IsEnableOverrideRemoteConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.LoadRemoteSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.SaveRemoteSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.source.SaveInstallSourceUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.IsUseExpeditedRemoteConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.support.GetEltebexClientTokenIdUseCaseImpl
import ru.jalnotro.subscriptions.domain.manager.SubscriptionsManager
import ru.jalnotro.subscriptions.domain.usecase.CheckIssuesSubscriptionsCountUseCaseImpl
import ru.jalnotro.support.domain.usecase.GetSupportConfigUseCaseImpl
import ru.jalnotro.support.domain.usecase.GetEltebexChatBundleUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.InitTnpsSdkUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.TnpsSdkUseCaseImpl
import ru.jalnotro.update.domain.usecase.SchedulePeriodicInstallStoreUpdateWorkerUseCaseImpl
import ru.jalnotro.update.domain.usecase.SchedulePeriodicStoreUpdateWorkerUseCaseImpl
import ru.jalnotro.update.domain.usecase.SchedulePeriodicUpdateInstalledPackagesWorkerUseCaseImpl
import services.ServicesModule
import stores.AuthTokenStore
import stores.DeviceInfoStore
import stores.IdTokenStore
import stores.SettingsStore
import subscription.SubscriptionApiSource
import timberlog.JulLogsSaveLogUseCaseImpl
import tnpssdk.SdkCore
import usecase.ContextUseCase
import version.GetVersionUseCaseImpl
import workers.DIWorkerFactory
import java.io.File

/**
 * Dependency graph that builds the app's use cases and injects them into [JalnoTro].
 */
class JalnoTroComponent2(
    val contextModule: ContextModule,
    val dispatchersModule: DispatchersModule,
    val collectionApiModule: CollectionApiModule,
    val httpLogModule: HttpLogModule,
    val commonUseCaseModule: CommonUseCaseModule,
    val filesModule: FilesModule,
    val dralanoModule: DralanoModule,
    val databaseModule: DatabaseModule,
    val gsonModule: com.google.gson.internal.a_2,
    val baseModule: com.google.common.base.a_2,
    val servicesModule: ServicesModule,
    val profileModule: ProfileModule,
    val notificationsModule: NotificationsModule,
    val networkModule: NetworkModule,
    val timberLogModule: io.reactivex.internal.util.b_2,
    val jsonModule: JsonModule,
    val reviewModule: ReviewModule,
    val paymentModule: PaymentModule,
    val collectModule: com.google.common.collect.e_2,
    val deeplinkModule: DeeplinkModule,
    val paymentApiModule: PaymentApiModule
) : JalnoTroSingletonComponent() {
    /**
     * Every provider is a lateinit field typed Provider<*>. All of them must be assigned before
     * any factory or inject method runs, or Kotlin throws UninitializedPropertyAccessException.
     * Each get() result is cast at the use site, so a provider wired to the wrong type fails only
     * at that cast, with ClassCastException.
     */
    lateinit var authManagerProvider: Provider<*>
    lateinit var gsonProvider: Provider<*>
    lateinit var logGsonProvider: Provider<*>
    lateinit var settingsDataStoreProvider: Provider<*>
    lateinit var paymentRetrofitProvider: Provider<*>
    lateinit var appDatabaseProvider: Provider<*>
    lateinit var checkAppUpdateWorkerProvider: Provider<*>
    lateinit var idTokenStoreProvider: Provider<*>
    lateinit var apiProvider: Provider<*>
    lateinit var developerRetrofitProvider: Provider<*>
    lateinit var packageInstallerManagerProvider: Provider<*>
    lateinit var checkAppUpdatesDownloadedWorkerProvider: Provider<*>
    lateinit var checkDownloadingUpdateWorkerProvider: Provider<*>
    lateinit var settingsStoreProvider: Provider<*>
    lateinit var checkInstallStoreUpdateWorkerProvider: Provider<*>
    lateinit var checkInstalledPackagesUpdateWorkerProvider: Provider<*>
    lateinit var authTokenStoreProvider: Provider<*>
    lateinit var defaultRetrofitProvider: Provider<*>
    lateinit var sdkCoreProvider: Provider<*>
    lateinit var checkStoreUpdateWorkerProvider: Provider<*>
    lateinit var sendInternalPushWorkerProvider: Provider<*>
    lateinit var syncJalnoTroAnalyticsWorkerProvider: Provider<*>
    lateinit var uploadAPlusMetricsWorkerProvider: Provider<*>
    lateinit var deviceInfoStoreProvider: Provider<*>
    lateinit var appsFlyerInitializerProvider: Provider<*>
    lateinit var subscriptionsManagerProvider: Provider<*>
    lateinit var eltebexDataStoreProvider: Provider<*>
    lateinit var configProvider: Provider<*>

    /**
     * Builds a map from SubscriptionDataType to its payment API. Subscription maps to the apps API
     * and APlus maps to the A-plus API, and both are created from paymentRetrofitProvider.
     * ImmutableMap.of keeps this insertion order and throws IllegalArgumentException on duplicate
     * keys, so the two types must stay distinct.
     */
    fun createPurchaseSessionUseCase(): GetPurchaseSessionUseCaseImpl {
        val type = SubscriptionDataType.Subscription
        val retrofit = paymentRetrofitProvider.get() as Retrofit
        val appsApi: SubscriptionPaymentApi = retrofit.create(PaymentAppsSubscriptionPrivateApi::class.java)
        l_2.e(appsApi)
        val type1 = SubscriptionDataType.APlus
        val retrofit1 = paymentRetrofitProvider.get() as Retrofit
        val aPlusApi: SubscriptionPaymentApi = retrofit1.create(PaymentAPlusSubscriptionPrivateApi::class.java)
        l_2.e(aPlusApi)
        val map = ImmutableMap.of(type, appsApi, type1, aPlusApi)
        val subscriptionApiSource = SubscriptionApiSource(map)
        val paymentPrivateApi = createPaymentPrivateApi()
        val sdkPaymentPrivateApi = createSdkPaymentPrivateApi()
        val safeLauncher = createSafeLauncher()
        val storedAuthTokenUseCase = createStoredAuthTokenUseCase()
        val ssoIdTokenUseCase = GetSsoIdTokenUseCaseImpl(storedAuthTokenUseCase)
        val authHeaderUseCase = GetAuthHeaderUseCaseImpl()
        // JWT decoding uses gsonProvider, not logGsonProvider. Swapping them would change how
        // token payloads are parsed.
        val gson = gsonProvider.get() as Gson
        val decodeJwtUseCase = DecodeJwtUseCaseImpl(gson)
        val validateOpenIdTokenUseCase = ValidateOpenIdTokenUseCaseImpl(decodeJwtUseCase)
        return GetPurchaseSessionUseCaseImpl(
            subscriptionApiSource,
            paymentPrivateApi,
            sdkPaymentPrivateApi,
            safeLauncher,
            ssoIdTokenUseCase,
            authHeaderUseCase,
            validateOpenIdTokenUseCase
        )
    }

    override fun coroutineDispatcher(): CoroutineDispatcher {
        return UiDispatcherProvider.provide(dispatchersModule)
    }

    /**
     * A new use case and a new config store are built on every call; nothing is cached here.
     */
    fun remoteSettingsUseCase(): GetRemoteSettingsUseCaseImpl {
        return GetRemoteSettingsUseCaseImpl(createRemoteAppConfigStore(), createSafeLauncher())
    }

    /**
     * Returns whatever authTokenStoreProvider yields, the same provider
     * createStoredAuthTokenUseCase reads.
     */
    override fun authTokenStore(): AuthTokenStore {
        return authTokenStoreProvider.get() as AuthTokenStore
    }

    /**
     * The auth token store and the id token store both come from providers, so this use case sees
     * the same stores as authTokenStore() and idTokenStore().
     */
    fun createStoredAuthTokenUseCase(): GetStoredAuthTokenUseCaseImpl {
        return GetStoredAuthTokenUseCaseImpl(
            authTokenStoreProvider.get() as AuthTokenStore,
            idTokenStoreProvider.get() as IdTokenStore
        )
    }

    override fun idTokenStore(): IdTokenStore {
        return idTokenStoreProvider.get() as IdTokenStore
    }

    /**
     * The file manager and the zip manager both get a "logs" directory under filesDir, resolved
     * separately. They must name the same folder, so changing one name without the other would
     * split written logs from zipped logs.
     */
    fun createHttpLogManager(): HttpLogManagerImpl {
        val dispatcher = IoDispatcherProvider.provide(dispatchersModule)
        val filesDir = createFilesDir()
        val logsDir = File(filesDir, "logs")
        val fileManager = FileManagerImpl(logsDir)
        val zipFilesDir = createFilesDir()
        val zipLogsDir = File(zipFilesDir, "logs")
        val zipManager = ZipManagerImpl(zipLogsDir)
        val gson = gsonProvider.get() as Gson
        val dralanoManager = DralanoProjectReader(gson)
        return HttpLogManagerImpl(dispatcher, fileManager, zipManager, dralanoManager)
    }

    override fun contextUseCase(): ContextUseCase {
        val context = contextModule.applicationContext
        l_2.e(context)
        val dataSource = ContextDataSource(context)
        val repository = ContextRepository(dataSource)
        return ContextUseCase(repository)
    }

    /**
     * The package-installer manager comes from a provider. The default manager, its install-source
     * DAO and the remote settings are built anew on every call.
     */
    fun createInstallAppsUseCase(): InstallAppsUseCaseImpl {
        val installer = packageInstallerManagerProvider.get() as InstallAppsManagerPackageInstaller
        val context = contextModule.applicationContext
        l_2.e(context)
        val packageInfoUseCase = PackageInfoUseCaseFactory.provide(commonUseCaseModule)
        val installSourceDao = createInstallSourceDao()
        val saveInstallSourceUseCase = SaveInstallSourceUseCaseImpl(installSourceDao)
        val notificationHelper = createNotificationHelper()
        val defaultManager = InstallAppsManagerDefault(context, packageInfoUseCase, saveInstallSourceUseCase, notificationHelper)
        val remoteSettings = remoteSettingsUseCase()
        val packageInstallerConfigUseCase = GetRemotePackageInstallerConfigUseCaseImpl(remoteSettings)
        val safeLauncher = createSafeLauncher()
        return InstallAppsUseCaseImpl(installer, defaultManager, packageInstallerConfigUseCase, safeLauncher)
    }

    /**
     * No Boolean values are contributed, so this always returns an empty immutable set.
     */
    override fun booleanFlags(): Set<Boolean> {
        return ImmutableSet.of<Boolean>()
    }

    /**
     * The DAO is taken from the database instance that appDatabaseProvider yields.
     */
    fun createInstallSourceDao(): InstallSourceDao {
        val database = appDatabaseProvider.get() as AppDatabase
        val dao = database.installSourceDao()
        l_2.e(dao)
        return dao
    }

    /**
     * Analytics clearing works on the DAO of the same database provider used for install sources.
     */
    override fun clearJalnoTroAnalyticsUseCase(): ClearJalnoTroAnalyticsUseCaseImpl {
        val database = appDatabaseProvider.get() as AppDatabase
        val dao = database.analyticsDao()
        l_2.e(dao)
        return ClearJalnoTroAnalyticsUseCaseImpl(dao)
    }

    /**
     * Always resolves the application context's files directory, never an activity's.
     */
    fun createFilesDir(): File {
        val context = contextModule.applicationContext
        l_2.e(context)
        val filesDir = context.filesDir
        l_2.e(filesDir)
        return filesDir
    }

    /**
     * Builds the same chain as contextUseCase, but each call returns a new instance.
     */
    override fun appContextUseCase(): ContextUseCase {
        val context = contextModule.applicationContext
        l_2.e(context)
        val dataSource = ContextDataSource(context)
        val repository = ContextRepository(dataSource)
        return ContextUseCase(repository)
    }

    fun createRtkWizardUseCase(): RtkWizardUseCase {
        val context = contextModule.applicationContext
        l_2.e(context)
        return RtkWizardUseCase(context)
    }

    /**
     * Delegates to createSafeLauncher, so each call gets a separately built launcher.
     */
    override fun safeLauncher(): SafeLauncherImpl {
        return createSafeLauncher()
    }

    /**
     * The log saver serialises with logGsonProvider. The Dralano reader inside
     * createHttpLogManager parses with gsonProvider, so the two Gson setups can be changed
     * independently.
     */
    fun createHttpLogInterceptor(): HttpLogInterceptor {
        val saveLogUseCase = SaveLogUseCaseImpl(createHttpLogManager(), logGsonProvider.get() as Gson, HttpLogMapper())
        return HttpLogInterceptor(saveLogUseCase)
    }

    override fun checkIssuesSubscriptionsCountUseCase(): CheckIssuesSubscriptionsCountUseCaseImpl {
        return CheckIssuesSubscriptionsCountUseCaseImpl(
            subscriptionsManagerProvider.get() as SubscriptionsManager,
            createSafeLauncher()
        )
    }

    /**
     * Maps each collection type to the API of its own Retrofit. DefaultAppsCollection uses
     * defaultRetrofitProvider and DeveloperAppsCollection uses developerRetrofitProvider. The keys
     * must stay distinct for ImmutableMap.of.
     */
    fun createCollectionApis(): Map<AppsCollectionsType, CollectionApi> {
        val type = AppsCollectionsType.DefaultAppsCollection
        val retrofit = defaultRetrofitProvider.get() as Retrofit
        val defaultApi: CollectionApi = retrofit.create(CollectionPossibleApiDefault::class.java)
        l_2.e(defaultApi)
        val type1 = AppsCollectionsType.DeveloperAppsCollection
        val retrofit1 = developerRetrofitProvider.get() as Retrofit
        val developerApi: CollectionApi = retrofit1.create(CollectionPublicApiDeveloper::class.java)
        l_2.e(developerApi)
        return ImmutableMap.of(type, defaultApi, type1, developerApi)
    }

    /**
     * Shares sdkCoreProvider with initTnpsSdkUseCase in injectApp.
     */
    override fun tnpsSdkUseCase(): TnpsSdkUseCaseImpl {
        return TnpsSdkUseCaseImpl(sdkCoreProvider.get() as SdkCore)
    }

    fun createAuthStateUseCase(): AuthStateUseCaseImpl {
        return AuthStateUseCaseImpl(authManagerProvider.get() as AuthManager)
    }

    override fun injectApp(bazar: JalnoTro) {
        // The nine worker entries go into an immutable map keyed by fully qualified class name.
        // The expected size is only a capacity hint, so adding a tenth worker still works, but
        // Guava's build() throws IllegalArgumentException if two entries share a key. The compiler
        // does not check these strings against the classes, so renaming or moving a worker class
        // leaves a stale key here.
        val workers = ImmutableMap.builderWithExpectedSize<String, Provider<*>>(9)
        workers.put("ru.jalnotro.update.domain.worker.CheckAppUpdateWorker", checkAppUpdateWorkerProvider)
        workers.put("ru.jalnotro.update.domain.worker.CheckAppUpdatesDownloadedWorker", checkAppUpdatesDownloadedWorkerProvider)
        workers.put("ru.jalnotro.update.domain.worker.CheckDownloadingUpdateWorker", checkDownloadingUpdateWorkerProvider)
        workers.put("ru.jalnotro.update.domain.worker.CheckInstallStoreUpdateWorker", checkInstallStoreUpdateWorkerProvider)
        workers.put("ru.jalnotro.update.domain.worker.CheckInstalledPackagesUpdateWorker", checkInstalledPackagesUpdateWorkerProvider)
        workers.put("ru.jalnotro.update.domain.worker.CheckStoreUpdateWorker", checkStoreUpdateWorkerProvider)
        workers.put("ru.jalnotro.push.domain.worker.SendInternalPushWorker", sendInternalPushWorkerProvider)
        workers.put("ru.jalnotro.analytics.domain.worker.SyncJalnoTroAnalyticsWorker", syncJalnoTroAnalyticsWorkerProvider)
        workers.put("ru.jalnotro.aplus.domain.worker.UploadAPlusMetricsWorker", uploadAPlusMetricsWorkerProvider)
        val map = workers.build()
        // workerFactory is assigned first, before any schedule use case is set on the app.
        bazar.workerFactory = DIWorkerFactory(map = map)
        val storeContext: Context = contextModule.applicationContext
        l_2.e(storeContext)
        // Both store-update schedulers get their own IsUseExpeditedRemoteConfigUseCaseImpl
        // instance rather than a shared one.
        bazar.scheduleStoreUpdateWorkerUseCase = SchedulePeriodicStoreUpdateWorkerUseCaseImpl(
            context = storeContext,
            isUseExpedited = IsUseExpeditedRemoteConfigUseCaseImpl()
        )
        val context: Context = contextModule.applicationContext
        l_2.e(context)
        // The install-update schedule is read from remote settings and parsed with gsonProvider's
        // Gson. remoteSettingsUseCase() builds a new instance for this call.
        bazar.scheduleInstallStoreUpdateWorkerUseCase = SchedulePeriodicInstallStoreUpdateWorkerUseCaseImpl(
            context = context,
            getRemoteScheduleInstallUpdateAppsUseCase = GetRemoteScheduleInstallUpdateAppsUseCaseImpl(
                remoteConfigManager = remoteSettingsUseCase(),
                gson = gsonProvider.get() as Gson
            ),
            isUseExpedited = IsUseExpeditedRemoteConfigUseCaseImpl()
        )
        bazar.scheduleAppsUpdatesWorkerUseCase = createSchedulePeriodicAppsUpdatesWorkerUseCase()
        bazar.schedulePeriodicUpdateInstalledPackagesWorkerUseCase = SchedulePeriodicUpdateInstalledPackagesWorkerUseCaseImpl(
            context = context
        )
        bazar.scheduleSyncJalnoTroAnalyticsWorkerUseCase = ScheduleSyncJalnoTroAnalyticsWorkerUseCaseImpl(
            context = context
        )
        bazar.initWEBSSOUseCase = InitWEBSSOUseCaseImpl(
            context = context,
            isLoginByEmailEnabledUseCase = IsLoginByEmailEnabledUseCaseImpl(
                settingsStore = settingsDataStoreProvider.get() as androidx.datastore.core.e_2<*>
            )
        )
        // Built but not stored anywhere.
        GetSupportInstanceTokenUseCaseImpl(
            authContextHolder = AuthContextHolderImpl(
                context = context
            )
        )
        bazar.getInstanceTokenUseCase = GetInstanceTokenUseCaseImpl()
        bazar.getJalnoTroSettingsUseCase = createAppSettingsUseCase()
        // The default dispatcher is injected separately from the UI dispatcher that
        // coroutineDispatcher() returns.
        bazar.dispatcherDefault = DefaultDispatcherProvider.provide(dispatchersModule)
        bazar.switchUiModeUseCase = SwitchUiModeUseCaseImpl(
            dispatcherIo = UiDispatcherProvider.provide(dispatchersModule)
        )
        bazar.timberLogTree = TimberLogTree(
            saveLogUseCase = JulLogsSaveLogUseCaseImpl(
                manager = createTimberLogManager()
            )
        )
        // The push-channel use case and its Google-services check each get their own
        // HasGoogleServicesUseCaseImpl.
        val pushChannelContext: Context = contextModule.applicationContext
        l_2.e(pushChannelContext)
        val googleServicesContext: Context = contextModule.applicationContext
        l_2.e(googleServicesContext)
        bazar.createPushChannelUseCase = CreatePushChannelUseCaseImpl(
            context = pushChannelContext,
            hasGoogleServicesUseCase = HasGoogleServicesUseCaseImpl(
                context = googleServicesContext
            )
        )
        // SubscribeTopicFirebaseUseCaseImpl builds yet another Google-services check instead of
        // reusing the one above.
        val topicContext: Context = contextModule.applicationContext
        l_2.e(topicContext)
        bazar.subscribeTopicFirebaseUseCase = SubscribeTopicFirebaseUseCaseImpl(
            hasGoogleServicesUseCase = HasGoogleServicesUseCaseImpl(
                context = topicContext
            )
        )
        bazar.setupCrashlyticsUseCase = SetupCrashlyticsUseCaseImpl(
            getLocaleHelperUseCase = GetLocaleHelperUseCaseImpl()
        )
        // The TNPS init gets a scope from the dispatchers module and the SdkCore from
        // sdkCoreProvider. Night mode is resolved on the IO dispatcher from settingsStoreProvider.
        val scope = CoroutineScopeProvider.provide(dispatchersModule)
        val sdkCore = sdkCoreProvider.get() as SdkCore
        val nightModeContext: Context = contextModule.applicationContext
        l_2.e(nightModeContext)
        bazar.initTnpsSdkUseCase = InitTnpsSdkUseCaseImpl(
            scope = scope,
            sdkCore = sdkCore,
            isNightModeUseCase = IsNightModeUseCaseImpl(
                context = nightModeContext,
                dispatcherIo = IoDispatcherProvider.provide(dispatchersModule),
                getSystemNightModeUseCase = GetSystemNightModeUseCaseImpl(
                    settingsStore = settingsStoreProvider.get() as SettingsStore
                )
            ),
            getVersionUseCase = GetVersionUseCaseImpl(),
            deviceInfoStore = GetDeviceInfoUseCaseImpl(deviceInfoStoreProvider.get() as DeviceInfoStore)
        )
        // Saved settings go through a store from createRemoteAppConfigStore, the same factory
        // remoteSettingsUseCase reads through. The override check reads settingsDataStoreProvider
        // on the IO dispatcher.
        bazar.loadRemoteSettingsUseCase = LoadRemoteSettingsUseCaseImpl(
            saveRemoteSettingsUseCase = SaveRemoteSettingsUseCaseImpl(
                remoteAppConfigStore = createRemoteAppConfigStore()
            ),
            isEnableOverrideRemoteSettingsUseCase = IsEnableOverrideRemoteConfigUseCaseImpl(
                settingsStore = settingsDataStoreProvider.get() as androidx.datastore.core.e_2<*>,
                dispatcherIo = IoDispatcherProvider.provide(dispatchersModule)
            )
        )
        // The provider result is cast to AppsFlyerInitializer, which fails with ClassCastException
        // if the provider is wired to another type.
        bazar.initAppsFlyerUseCase = appsFlyerInitializerProvider.get() as AppsFlyerInitializer
        bazar.setupImageLoaderUseCase = SetupImageLoaderUseCaseImpl(
            context = context
        )
    }

    /**
     * The Eltebex chat bundle combines user info, client id and the stored Eltebex token. Only
     * DeeplinkChatSupportHandler takes it.
     */
    fun createParseDeeplinkUseCase(): ParseDeeplinkUseCaseImpl {
        val getEltebexChatBundleUseCase = GetEltebexChatBundleUseCaseImpl(
            GetSupportConfigUseCaseImpl(
                createUserInfoUseCase(),
                createClientIdUseCase(),
                GetEltebexClientTokenIdUseCaseImpl(eltebexDataStoreProvider.get() as androidx.datastore.core.e_2<*>)
            )
        )
        // The handlers are passed to ParseDeeplinkUseCaseImpl in exactly this list order. Every
        // call builds fresh handler instances.
        return ParseDeeplinkUseCaseImpl(
            handlers = listOf<DeeplinkHandler>(
                ProductDeeplinkHandler(),
                ProductCatalogDeeplinkHandler(),
                ProductListDeeplinkHandler(),
                ProductSearchDeeplinkHandler(),
                ProductDetailDeeplinkHandler(),
                ProductInstallDeeplinkHandler(),
                ProductUpdatesDeeplinkHandler(),
                ProductWishListDeeplinkHandler(),
                AppUpdateHeadlessHandler(),
                DeveloperProductCatalogDeeplinkHandler(),
                DeeplinkChatSupportHandler(
                    getSupportEltebexChatBundleUseCase = getEltebexChatBundleUseCase
                )
            )
        )
    }

    /**
     * Every instance holds the same component and differs only by the integer id.
     */
    class SwitchingProvider<T>(
        val component: JalnoTroComponent2,
        val id: Int
    ) : InstanceProvider<T>
}
