package ru.jalnotro

import androidx.appcompat.widget.l_2
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import apimodule.ApiModule
import apimodule.AppDatabaseModule
import analyticsmodule.AnalyticsModule
import appcontext.AppContextHolder
import app.auth.api.AuthTokenApi
import authmodule.AuthModule
import authstoremodule.AuthStoreModule
import com.google.common.collect.ImmutableMap
import com.google.gson.Gson
import configmodule.RemoteConfigModule
import contextutil.ContextProvider
import coroutines.CoroutineModule
import coroutines.CoroutineScopeFactory
import coroutines.DefaultDispatcherFactory
import coroutines.DispatcherFactory
import datastoremodule.DataStoreModule
import app.context.ContextHolder
import fcm.SendFcmTokenUseCase
import httpmodule.OkHttpModule
import inject.LazyFactory
import inject.Provider
import java.io.File
import app.storage.api.AppInfoStore
import app.storage.api.OlStorage
import app.storage.api.SettingsStorage
import paymentapi.BootModule
import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import api.ApplicationVersionsApi
import api.ApplicationsApi
import api.PaymentsApi
import retrofit2.Retrofit
import storagemodule.DatabaseModule
import storagemodule.FileModule
import subscriptionapi.PurchaseModule
import app.subscriptions2.SubscriptionsApi
import subscriptionmodule.SubscriptionModule
import subscription.registry.ApiRegistry
import tnps.TnpsSdk
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.AutoUpdatingStoreEventUseCase
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.LogInstallFailureUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.PurchaseAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.UserAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordDownloadTapEventUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordLoginRtkEventUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordStoreInstalledEventUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.DecodeJwtTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.LogoutUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.RevokeAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.SaveAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.SaveUserUseCase
import ru.jalnotro.common.domain.usecase.PlatformInfoProvider
import ru.jalnotro.common.domain.usecase.SectionsUseCaseFactory
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.main.common.domain.usecase.promo.LaunchPromoDmcUseCaseImpl
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.product.domain.receiver.DownloadCompletedBroadcastReceiver
import ru.jalnotro.product.domain.receiver.InstallationReceiver
import ru.jalnotro.product.domain.usecase.GetTopApplicationCategoriesUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetUserPurchasesUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetWebGamesCollectionByCategoryUseCaseImpl
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import ru.jalnotro.product.domain.usecase.search.GetSearchCollectionTypeUseCaseImpl
import ru.jalnotro.product.domain.usecase.search.GetSearchSuggestCollectionUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetReceiptDownloadUrlUseCaseImpl
import ru.jalnotro.settings.domain.usecase.SaveJalnoTroSettingStateUseCaseImpl
import ru.jalnotro.settings.domain.usecase.UserSettingsRepositoryImpl
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.dao.BoughtAppDao2
import ru.jalnotro.storage.domain.manager.FileManagerImpl
import ru.jalnotro.storage.domain.manager.TimberLogManagerImpl
import ru.jalnotro.storage.domain.manager.ZipManagerImpl
import ru.jalnotro.storage.domain.usecase.ClearJalnoTroUserInfoUseCaseImpl
import ru.jalnotro.storage.domain.usecase.ClearJalnoTroUserUseCaseImpl
import ru.jalnotro.storage.domain.usecase.InvalidateSubscriptionsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.IsVideoScrollTutorialShowedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.analytics.ClearJalnoTroAnalyticsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.promo.CountCopyDmcDataStore
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteScheduleUpdateAppsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.IsEnableOverrideRemoteConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.RemoteSettingsStore
import ru.jalnotro.subscriptions.data.api.SubscriptionsAPlusPrivateApi
import ru.jalnotro.subscriptions.data.api.SubscriptionsDefaultPrivateApi
import ru.jalnotro.subscriptions.domain.usecase.GetSdkSubscriptionUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.SaveNumberEnterUseCaseImpl
import ru.jalnotro.update.domain.manager.StoreUpdateManager
import ru.jalnotro.update.domain.manager.UpdatesManager
import ru.jalnotro.update.domain.usecase.ContextUseCaseImpl
import ru.jalnotro.update.domain.usecase.SchedulePeriodicAppsUpdatesWorkerUseCaseImpl
import ru.jalnotro.update.domain.usecase.StartUpdateBazarUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCaseImpl

/**
 * Component that wires the app's use cases, API services and receiver dependencies.
 * Every provided instance is passed through a non-null check before it is used.
 */
class JalnoTroComponent2(val contextHolder: AppContextHolder, val coroutineModule: CoroutineModule, val apiModule: ApiModule, val okHttpModule: OkHttpModule, val commonModule: PlatformInfoProvider, val fileModule: FileModule, val databaseModule: DatabaseModule, val remoteConfigModule: RemoteConfigModule, val authStoreModule: AuthStoreModule, val subscriptionModule: SubscriptionModule, val bootSource: BootModule, val collectionSource: com.google.common.collect.e_2, val appDatabaseSource: AppDatabaseModule, val analyticsModule: AnalyticsModule, val authModule: AuthModule, val dataStoreSource: DataStoreModule, val purchaseModule: PurchaseModule) : ReceiverComponent()  {
    /**
     * These providers are lateinit, so reading any of them before it is assigned throws
     * UninitializedPropertyAccessException. Each is typed Provider<*>, so every get() below must
     * be cast, and a provider holding the wrong type fails only at that cast, with a
     * ClassCastException.
     */
    lateinit var chatProvider: Provider<*>

    lateinit var emailBodyProvider: Provider<*>

    lateinit var httpClientProvider: Provider<*>

    lateinit var purchaseSessionProvider: Provider<*>

    lateinit var networkProvider: Provider<*>

    lateinit var authTokenProvider: Provider<*>

    /**
     * Holds this same instance so that appHolder() can hand the component to AppHolder.
     */
    val self: JalnoTroComponent2 = this

    lateinit var storageUseCaseProvider: Provider<*>

    lateinit var appsFlyerLibProvider: Provider<*>

    lateinit var gsonProvider: Provider<*>

    lateinit var analyticsProvider: Provider<*>

    lateinit var authCommonProvider: Provider<*>

    lateinit var downloadingUpdateHandler: Provider<*>

    lateinit var clientTokenProvider: Provider<*>

    lateinit var notificationsService: Provider<*>

    lateinit var analyticsManagerProvider: Provider<*>

    lateinit var clientIdStoreProvider: Provider<*>

    lateinit var deviceIdProvider: Provider<*>

    lateinit var retrofitProvider: Provider<*>

    lateinit var tnpsFactory: SwitchingProvider<*>

    lateinit var appDatabaseProvider: Provider<*>

    lateinit var guavaProvider: Provider<*>

    lateinit var buyAppProvider: Provider<*>

    lateinit var enableRemoteConfigProvider: Provider<*>

    lateinit var userInfoManagerProvider: Provider<*>

    lateinit var overrideRemoteProvider: Provider<*>

    lateinit var dmcCopyProvider: Provider<*>

    lateinit var saveTokenProvider: Provider<*>

    lateinit var storeUpdateManager: Provider<*>

    lateinit var updatesManagerProvider: Provider<*>

    lateinit var appSettingsProvider: Provider<*>

    lateinit var createSettingsStore: Provider<*>

    lateinit var authRetrofitProvider: Provider<*>

    lateinit var promoProvider: Provider<*>

    lateinit var eltebexChatProvider: Provider<*>

    lateinit var settingsStateProvider: Provider<*>

    lateinit var createSettingsStoreTwo: Provider<*>

    lateinit var settingsRepositoryProvider: Provider<*>

    lateinit var createSettingsStoreOne: Provider<*>

    /**
     * These factories take the component as an argument instead of using this. Each call builds a
     * new use case, and only what the providers hand back can be shared between calls.
     */
    companion object {
        fun createGetReceiptDownloadUrlUseCase(component: JalnoTroComponent2): GetReceiptDownloadUrlUseCaseImpl {
            return GetReceiptDownloadUrlUseCaseImpl(component.createSafeLauncher(), component.createPaymentPrivateApi())
        }

        fun createStoreApiUseCase(component: JalnoTroComponent2): RemoteSettingsStore {
            return RemoteSettingsStore(component.createRemoteSettingsDataStore())
        }

        fun createGetSdkSubscriptionUseCase(component: JalnoTroComponent2): GetSdkSubscriptionUseCaseImpl {
            // The SubscriptionsApi service is created straight from the shared Retrofit on every
            // call, not through createSubscriptionsApi(). That function builds an ApiRegistry of
            // two other interfaces.
            return GetSdkSubscriptionUseCaseImpl(component.createSafeLauncher(), ((component.retrofitProvider.get()) as Retrofit).create(SubscriptionsApi::class.java).also { l_2.e(it) })
        }

        fun createGetSearchCollectionTypeUseCase(component: JalnoTroComponent2): GetSearchCollectionTypeUseCaseImpl {
            return GetSearchCollectionTypeUseCaseImpl((component.gsonProvider.get() as Gson), component.createRemoteSettingsUseCase())
        }

        fun createSearchUseCase(component: JalnoTroComponent2): GetSearchSuggestCollectionUseCaseImpl {
            // This builds its own GetSearchCollectionTypeUseCaseImpl, the same way
            // createGetSearchCollectionTypeUseCase does, so the suggest use case never shares that
            // instance with other callers.
            return GetSearchSuggestCollectionUseCaseImpl(component.createAppsCollectionsMap(), component.createSafeLauncher(), GetSearchCollectionTypeUseCaseImpl((component.gsonProvider.get() as Gson), component.createRemoteSettingsUseCase()))
        }

        fun createSubscriptionUseCase(component: JalnoTroComponent2): GetSubscriptionUseCaseImpl {
            return GetSubscriptionUseCaseImpl(component.createSafeLauncher(), component.createSubscriptionsApi())
        }

        fun createGetTopApplicationCategoriesUseCase(component: JalnoTroComponent2): GetTopApplicationCategoriesUseCaseImpl {
            return GetTopApplicationCategoriesUseCaseImpl(component.createApplicationCategoriesApi(), component.createSafeLauncher())
        }

        fun createUpdateUseCase(component: JalnoTroComponent2): UpdatesManagerUseCaseImpl {
            return UpdatesManagerUseCaseImpl((component.updatesManagerProvider.get() as UpdatesManager))
        }

        fun createGetUserPurchasesUseCase(component: JalnoTroComponent2): GetUserPurchasesUseCaseImpl {
            return GetUserPurchasesUseCaseImpl(component.createPaymentsApi(), component.createSafeLauncher())
        }

        fun createSettingsUseCase(component: JalnoTroComponent2): UserSettingsRepositoryImpl {
            return UserSettingsRepositoryImpl(component.createUserSettingsApi(), component.createSafeLauncher())
        }

        fun createPreApprovalUseCase(component: JalnoTroComponent2): GetWebGamesCollectionByCategoryUseCaseImpl {
            return GetWebGamesCollectionByCategoryUseCaseImpl(component.createHtml5GamesApi(), component.createSafeLauncher())
        }

        fun createConnectivityChecker(component: JalnoTroComponent2): ContextHolder {
            return ContextHolder(component.contextHolder.context.also { l_2.e(it) })
        }

        fun createInvalidateSubscriptionsUseCase(component: JalnoTroComponent2): InvalidateSubscriptionsUseCaseImpl {
            return InvalidateSubscriptionsUseCaseImpl(component.createSubscriptionsDataStore())
        }

        // The cast to DataStore<Preferences> cannot be checked at runtime because of generic
        // erasure. A store with another value type would only fail later, when it is read.
        @Suppress("UNCHECKED_CAST")
        fun createIsEnableOverrideRemoteConfigUseCase(component: JalnoTroComponent2): IsEnableOverrideRemoteConfigUseCaseImpl {
            // This reads the same clientIdStoreProvider as
            // createIsVideoScrollTutorialShowedUseCase. DataStore allows one active instance per
            // file in a process, so no second store for that file should be built here.
            return IsEnableOverrideRemoteConfigUseCaseImpl((component.clientIdStoreProvider.get() as DataStore<Preferences>), DispatcherFactory.create(component.coroutineModule))
        }

        @Suppress("UNCHECKED_CAST")
        fun createIsVideoScrollTutorialShowedUseCase(component: JalnoTroComponent2): IsVideoScrollTutorialShowedUseCaseImpl {
            return IsVideoScrollTutorialShowedUseCaseImpl((component.clientIdStoreProvider.get() as DataStore<Preferences>))
        }

        fun createLaunchPromoDmcUseCase(component: JalnoTroComponent2): LaunchPromoDmcUseCaseImpl {
            // The context is read twice, once as a raw context and once wrapped in
            // ContextProvider. The copy counter wraps the coupon copy count store, not the client
            // id store.
            return LaunchPromoDmcUseCaseImpl(component.contextHolder.context.also { l_2.e(it) }, DispatcherFactory.create(component.coroutineModule), CountCopyDmcDataStore(component.createCouponCopyCountDataStore()), ContextProvider(component.contextHolder.context.also { l_2.e(it) }))
        }

        fun createLogoutUseCase(component: JalnoTroComponent2): LogoutUseCaseImpl {
            // The database provider is read three times, once for each DAO: user, user info and
            // analytics. The user clear step repeats clearJalnoTroUserUseCase(). tnpsFactory is
            // handed on through LazyFactory, and its get() is not called here.
            return LogoutUseCaseImpl(component.createStoredAuthTokenUseCase(), RevokeAuthTokenUseCase(((component.authRetrofitProvider.get()) as Retrofit).create(AuthTokenApi::class.java).also { l_2.e(it) }), SaveUserUseCase((component.authCommonProvider.get() as OlStorage)), SaveAuthTokenUseCase((component.overrideRemoteProvider.get() as AppInfoStore), (component.promoProvider.get() as SendFcmTokenUseCase)), LazyFactory.create(component.tnpsFactory), SaveNumberEnterUseCaseImpl((component.clientTokenProvider.get() as TnpsSdk)), ClearJalnoTroUserUseCaseImpl(((component.appDatabaseProvider.get() as AppDatabase)).jalnoTroUserDao().also { l_2.e(it) }, DispatcherFactory.create(component.coroutineModule)), ClearJalnoTroUserInfoUseCaseImpl(((component.appDatabaseProvider.get() as AppDatabase)).jalnoTroUserInfoDao().also { l_2.e(it) }, DispatcherFactory.create(component.coroutineModule)), ClearJalnoTroAnalyticsUseCaseImpl(((component.appDatabaseProvider.get() as AppDatabase)).jalnoTroAnalyticsDao().also { l_2.e(it) }), component.createGetUserUseCase())
        }

        fun createRecordAnalyticsUseCase(component: JalnoTroComponent2): AppDetailsTapUseCase {
            return AppDetailsTapUseCase(component.createAnalyticsManager())
        }

        fun createRecordDownloadTapEventUseCase(component: JalnoTroComponent2): RecordDownloadTapEventUseCaseImpl {
            return RecordDownloadTapEventUseCaseImpl(component.createAnalyticsManager(), component.createGetDeviceIdRtkUseCase(), component.createCurrentUserPhoneFlow(), component.createGetClientIdUseCase(), component.createRtkWizardUseCase(), CoroutineScopeFactory.create(component.coroutineModule))
        }

        fun createAnalyticsUseCase(component: JalnoTroComponent2): RecordEventUseCase {
            return component.createAnalyticsUseCaseImpl()
        }

        fun createAnalyticsEventUseCase(component: JalnoTroComponent2): ItemTapUseCaseImpl {
            return ItemTapUseCaseImpl(component.createAnalyticsManager())
        }

        fun createRecordLoginRtkEventUseCase(component: JalnoTroComponent2): RecordLoginRtkEventUseCaseImpl {
            return RecordLoginRtkEventUseCaseImpl(component.createAnalyticsManager(), component.createGetClientIdUseCase(), component.createGetDeviceIdRtkUseCase(), component.createCurrentUserPhoneFlow(), component.createRtkWizardUseCase(), CoroutineScopeFactory.create(component.coroutineModule), component.contextHolder.context.also { l_2.e(it) })
        }

        fun createAnalyticsOpenEventUseCase(component: JalnoTroComponent2): UserAnalyticsUseCase {
            return UserAnalyticsUseCase(component.createAnalyticsManager())
        }

        fun createAnalyticsCloseEventUseCase(component: JalnoTroComponent2): PurchaseAnalyticsUseCase {
            return PurchaseAnalyticsUseCase(component.createAnalyticsManager())
        }

        fun createAnalyticsErrorEventUseCase(component: JalnoTroComponent2): AnalyticsManagerUseCase {
            return AnalyticsManagerUseCase(component.createAnalyticsManager())
        }
    }

    fun createTimberLogManager(): TimberLogManagerImpl {
        // The file manager and the zip manager get separate File objects that point to the same
        // "timber" folder under the files directory. Changing the name in only one place would
        // split them.
        return TimberLogManagerImpl(DispatcherFactory.create(coroutineModule), FileManagerImpl(File(getFilesDirectory(), "timber")), ZipManagerImpl(File(getFilesDirectory(), "timber")))
    }

    override fun clearJalnoTroUserUseCase(): ClearJalnoTroUserUseCaseImpl {
        return ClearJalnoTroUserUseCaseImpl(((appDatabaseProvider.get() as AppDatabase)).jalnoTroUserDao().also { l_2.e(it) }, DispatcherFactory.create(coroutineModule))
    }

    /**
     * Field injection: the receiver's field stays unset until this runs, so it must be called
     * before the receiver reads scheduleCheckUpdatesDownloadedUseCase.
     */
    override fun inject(receiver: DownloadCompletedBroadcastReceiver) {
        receiver.scheduleCheckUpdatesDownloadedUseCase = ContextUseCaseImpl(contextHolder.context.also { l_2.e(it) })
    }

    /**
     * Every field the receiver relies on is set here. One left out stays unset, and the receiver
     * would fail when it reads that field.
     */
    override fun inject(receiver: InstallationReceiver) {
        receiver.installAppsUseCase = createInstallAppsUseCase()
        // createAnalyticsUseCaseImpl() is called twice, so the failure logger and
        // AutoUpdatingStoreEventUseCase each get their own RecordEventUseCase instance.
        receiver.recordInstallErrorEventUseCase = LogInstallFailureUseCaseImpl(SectionsUseCaseFactory.create(commonModule), createAnalyticsUseCaseImpl(), AutoUpdatingStoreEventUseCase(createAnalyticsUseCaseImpl()))
        receiver.confirmInstallAppUseCase = createConfirmInstallAppUseCase()
        receiver.gson = (gsonProvider.get() as Gson)
        // This is the default dispatcher from DefaultDispatcherFactory, not the one
        // DispatcherFactory gives the other use cases.
        receiver.dispatcherDefault = DefaultDispatcherFactory.create(coroutineModule)
        receiver.deleteNotificationUseCase = createDeleteNotificationUseCase()
    }

    override fun appHolder(): AppHolder {
        return AppHolder(self)
    }

    fun createPaymentPrivateApi(): PaymentPrivateApi {
        return ((retrofitProvider.get()) as Retrofit).create(PaymentPrivateApi::class.java).also { l_2.e(it) }
    }

    fun createRecordStoreInstalledEventUseCase(): RecordStoreInstalledEventUseCaseImpl {
        return RecordStoreInstalledEventUseCaseImpl(createAnalyticsManager(), createGetDeviceIdRtkUseCase(), createCurrentUserPhoneFlow(), createGetClientIdUseCase(), CoroutineScopeFactory.create(coroutineModule))
    }

    fun createPreApprovalInstallDialogUseCase(): PreApprovalInstallDialogUseCaseImpl {
        return PreApprovalInstallDialogUseCaseImpl(contextHolder.context.also { l_2.e(it) })
    }

    fun createApplicationVersionsApi(): ApplicationVersionsApi {
        return ((retrofitProvider.get()) as Retrofit).create(ApplicationVersionsApi::class.java).also { l_2.e(it) }
    }

    fun createApplicationsApi(): ApplicationsApi {
        // This is the one API getter here built from authRetrofitProvider. The others use
        // retrofitProvider, so moving ApplicationsApi between them changes which Retrofit setup
        // its calls go through.
        return ((authRetrofitProvider.get()) as Retrofit).create(ApplicationsApi::class.java).also { l_2.e(it) }
    }

    override fun decodeJwtTokenUseCase(): DecodeJwtTokenUseCaseImpl {
        // Gson comes from the shared provider, so JWT decoding uses the same Gson setup as the
        // other users of that provider in this component.
        return DecodeJwtTokenUseCaseImpl((gsonProvider.get() as Gson))
    }

    fun createPaymentsApi(): PaymentsApi {
        return ((retrofitProvider.get()) as Retrofit).create(PaymentsApi::class.java).also { l_2.e(it) }
    }

    fun createAnalyticsUseCaseImpl(): RecordEventUseCase {
        return RecordEventUseCase(createAnalyticsManager())
    }

    fun createSafeLauncher(): SafeLauncherImpl {
        // Each call makes a new SafeLauncherImpl with a new dispatcher from DispatcherFactory. Use
        // cases built in the same expression therefore do not share a launcher.
        return SafeLauncherImpl(DispatcherFactory.create(coroutineModule), (gsonProvider.get() as Gson))
    }

    fun createSaveSettingStateUseCase(): SaveJalnoTroSettingStateUseCaseImpl {
        // SettingsStorage comes from createSettingsStore, not from createSettingsStoreOne or
        // createSettingsStoreTwo.
        return SaveJalnoTroSettingStateUseCaseImpl(createSafeLauncher(), (createSettingsStore.get() as SettingsStorage))
    }

    fun createSchedulePeriodicAppsUpdatesWorkerUseCase(): SchedulePeriodicAppsUpdatesWorkerUseCaseImpl {
        // The schedule use case reads its values through createRemoteSettingsUseCase() and parses
        // them with the shared Gson.
        return SchedulePeriodicAppsUpdatesWorkerUseCaseImpl(GetRemoteScheduleUpdateAppsUseCaseImpl((gsonProvider.get() as Gson), createRemoteSettingsUseCase()), contextHolder.context.also { l_2.e(it) })
    }

    fun createSdkPaymentPrivateApi(): SdkPaymentPrivateApi {
        return ((retrofitProvider.get()) as Retrofit).create(SdkPaymentPrivateApi::class.java).also { l_2.e(it) }
    }

    fun createBoughtAppDao(): BoughtAppDao2 {
        // The DAO is fetched from the database instance on every call and is not kept on the
        // component.
        return ((appDatabaseProvider.get() as AppDatabase)).boughtAppDao().also { l_2.e(it) }
    }

    fun createStoreUpdateUseCase(): StartUpdateBazarUseCaseImpl {
        // The store update manager comes from its provider, so repeated calls wrap whatever
        // instance storeUpdateManager returns.
        return StartUpdateBazarUseCaseImpl((storeUpdateManager.get() as StoreUpdateManager))
    }

    fun createSubscriptionsApi(): ApiRegistry {
        // ImmutableMap.of throws IllegalArgumentException on a duplicate key and
        // NullPointerException on a null key or value. The two keys are different
        // SubscriptionDataType constants. Subscription maps to the default API and APlus to the
        // APlus API, both built on the shared Retrofit.
        return ApiRegistry(ImmutableMap.of(SubscriptionDataType.Subscription, ((retrofitProvider.get()) as Retrofit).create(SubscriptionsDefaultPrivateApi::class.java).also { l_2.e(it) }, SubscriptionDataType.APlus, ((retrofitProvider.get()) as Retrofit).create(SubscriptionsAPlusPrivateApi::class.java).also { l_2.e(it) }))
    }
}
