package ru.jalnotro

import android.provider.Settings
import androidx.appcompat.widget.l_2
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import apimodule.ApiModule
import apimodule.PagingModule
import appcontext.ContextHolder
import appsflyermodule.AppsFlyerModule
import analyticsmodule.AnalyticsModule2
import app.contextimpl.ContextHolderImpl
import com.appsflyer.AppsFlyerLib
import com.google.common.collect.ImmutableMap
import connectionmodule.AnalyticsModule1
import connectionmodule.ConnectionModule
import coroutine.ApplicationScopeFactory
import coroutine.CoroutineModule
import coroutine.DefaultDispatcherFactory
import coroutine.DispatcherFactory
import coroutine.IoDispatcherFactory
import app.model2.BannerVisibility
import app.model2.CouponCopyCount
import app.model2.EventNames
import app.model2.IssueState
import app.model2.PermissionState
import app.model2.RemoteAppConfig
import app.model2.UpdateInfo
import app.config.DeviceInfo
import app.installer.device.InstallerDeviceIdReader
import app.rx.DependencyProvider
import dispatcher.DispatcherProvider
import fcm.SendFcmTokenUseCase
import inspector.HttpInspectorInterceptor
import networkmodule.ApiModule1
import networkmodule.AuthSource
import networkmodule.OkHttpModule
import retrofit2.Retrofit
import settings.api.UserSettingsApi
import app.storage.api.NotifiedDownloadStorage
import app.storage.api.RtkInfoStorage
import app.storage.api.SettingsStorage
import storage.UserStorage
import storagemodule.DataStoreModule
import storagemodule.DatabaseModule
import storagemodule.FileModule
import api.ApplicationCategoriesApi
import api.Html5GameUsersApi
import api.Html5GamesApi
import api.PagesApi
import subscriptionmodule.SubscriptionModule2
import ru.jalnotro.analytics.domain.usecase.AutoUpdatingStoreEventUseCase
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.analytics.manager.AnalyticsSessionManagerImpl
import ru.jalnotro.analytics.manager.AnalyticsSystem
import ru.jalnotro.analytics.manager.ClientIdProviderImpl
import ru.jalnotro.auth.common.domain.usecase.GetStoredAuthTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.common.domain.usecase.AppLoggerFactory
import ru.jalnotro.common.domain.usecase.CommonModule
import ru.jalnotro.common.domain.usecase.StartPurchaseSdkUseCaseImpl
import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.common.domain.usecase.notification.SyncNotificationChannelCreator
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.main.common.domain.usecase.StartPurchaseSubscriptionSdkUseCaseImpl
import ru.jalnotro.network.data.auth.JalnoTroAuthenticator
import ru.jalnotro.network.data.auth.AuthManager
import ru.jalnotro.network.data.auth.BaseUrlInterceptor
import ru.jalnotro.network.data.auth.ClientIdInterceptor
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import ru.jalnotro.product.domain.receiver.PreapprovalReceiver
import ru.jalnotro.product.domain.usecase.ConfirmInstallAppUseCaseImpl
import ru.jalnotro.product.domain.usecase.DeviceDensityUseCase
import ru.jalnotro.product.domain.usecase.UpdateLastVersionsUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.GetDeviceIdRtkUseCaseImpl
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.SyncUserSettingsUseCaseImpl
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.datastore.afSentEventsDataStore
import ru.jalnotro.storage.data.datastore.analyticsSessionDataStore
import ru.jalnotro.storage.data.datastore.aplusDataStore
import ru.jalnotro.storage.data.datastore.bazarUpdateDataStore
import ru.jalnotro.storage.data.datastore.notificationSettingsDataStore
import ru.jalnotro.storage.data.datastore.promotionsStore
import ru.jalnotro.storage.data.datastore.remoteConfigDataStore
import ru.jalnotro.storage.data.datastore.subscriptionsDataStore
import ru.jalnotro.storage.domain.usecase.ClearJalnoTroUserInfoUseCaseImpl
import ru.jalnotro.storage.domain.usecase.LastVersionsDaoHolder2
import ru.jalnotro.storage.domain.usecase.source.ClearInstallSourceUseCaseImpl
import ru.jalnotro.storage.domain.usecase.source.GetInstallSourceUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.update.domain.receiver.BootCompleteReceiver
import ru.jalnotro.update.domain.receiver.RtkAlarmManagerReceiver
import ru.jalnotro.user.domain.manager.UserInfoManager
import ru.jalnotro.user.domain.usecase.CurrentUserPhoneFlowImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl

/**
 * Hand-written wiring component: each factory method builds its object graph from the modules
 * passed in and the provider fields below. Nearly every method constructs new instances per call,
 * so two calls never share a use case unless it comes from a provider.
 */
class JalnoTroComponent2(
	val contextHolder: ContextHolder,
	val coroutines: CoroutineModule,
	val apiModule: ApiModule,
	val authSource: AuthSource,
	val okHttpModule: OkHttpModule,
	val commonModule: CommonModule,
	val fileModule: FileModule,
	val apiModule1: ApiModule1,
	val pagingModule: PagingModule,
	val dataStoreModule: DataStoreModule,
	val databaseModule: DatabaseModule,
	val analyticsModule: AnalyticsModule2,
	val analyticsModule1: AnalyticsModule1,
	val connectionModule: ConnectionModule,
	val appsFlyerModule: AppsFlyerModule,
	val subscriptionModule: SubscriptionModule2,
) : Injector() {

	/**
	 * Passed to RetainedComponentBuilder so child components reach these same providers instead of
	 * building a second set.
	 */
	val component: JalnoTroComponent2 = this

	/**
	 * Every provider is lateinit and must be assigned before any factory method or inject call
	 * reads it. Reading one too early throws UninitializedPropertyAccessException rather than
	 * returning null.
	 */
	lateinit var authManagerProvider: DependencyProvider<*>
	lateinit var clientIdDataStoreProvider: DependencyProvider<*>
	lateinit var secondaryRetrofitProvider: DependencyProvider<*>
	lateinit var appDatabaseProvider: DependencyProvider<*>
	lateinit var userStorageProvider: DependencyProvider<*>
	lateinit var firstAnalyticsSystemProvider: DependencyProvider<*>
	lateinit var secondAnalyticsSystemProvider: DependencyProvider<*>
	lateinit var thirdAnalyticsSystemProvider: DependencyProvider<*>
	lateinit var retrofitProvider: DependencyProvider<*>
	lateinit var fourthAnalyticsSystemProvider: DependencyProvider<*>
	lateinit var fifthAnalyticsSystemProvider: DependencyProvider<*>
	lateinit var appsFlyerLibProvider: DependencyProvider<*>
	lateinit var downloadAppsManagerProvider: DependencyProvider<*>
	lateinit var settingsStorageProvider: DependencyProvider<*>
	lateinit var rtkInfoStorageProvider: DependencyProvider<*>
	lateinit var sendFcmTokenUseCaseProvider: DependencyProvider<*>
	lateinit var userInfoManagerProvider: DependencyProvider<*>
	lateinit var notifiedDownloadStorageProvider: DependencyProvider<*>
	lateinit var bindingProvider1: DependencyProvider<*>
	lateinit var bindingProvider2: DependencyProvider<*>
	lateinit var bindingProvider3: DependencyProvider<*>
	lateinit var bindingProvider4: DependencyProvider<*>
	lateinit var bindingProvider5: DependencyProvider<*>
	lateinit var bindingProvider6: DependencyProvider<*>
	lateinit var bindingProvider7: DependencyProvider<*>
	lateinit var bindingProvider8: DependencyProvider<*>
	lateinit var bindingProvider9: DependencyProvider<*>
	lateinit var bindingProvider10: DependencyProvider<*>
	lateinit var bindingProvider11: DependencyProvider<*>
	lateinit var bindingProvider12: DependencyProvider<*>
	lateinit var bindingProvider13: DependencyProvider<*>
	lateinit var bindingProvider14: DependencyProvider<*>
	lateinit var bindingProvider15: DependencyProvider<*>
	lateinit var bindingProvider16: DependencyProvider<*>

	fun analyticsManager(): AnalyticsManagerImpl {
		val framework = AnalyticsFramework.YANDEX
		// The five systems are taken in this fixed order, each cast to AnalyticsSystem. A provider
		// bound to another type fails here with ClassCastException, on every analyticsManager()
		// call.
		val analyticsSystems: ImmutableMap<*, *> = ImmutableMap.l(
			firstAnalyticsSystemProvider.get() as AnalyticsSystem,
			secondAnalyticsSystemProvider.get() as AnalyticsSystem,
			thirdAnalyticsSystemProvider.get() as AnalyticsSystem,
			fourthAnalyticsSystemProvider.get() as AnalyticsSystem,
			fifthAnalyticsSystemProvider.get() as AnalyticsSystem,
		)
		val getUserUseCase = createGetUserUseCase()
		val holder = contextHolder
		val application = holder.context
		l_2.e(application)
		// "android_id" is the Settings.Secure.ANDROID_ID key. It is read on every call, not
		// cached.
		val androidId: String = Settings.Secure.getString(application.contentResolver, "android_id")
		val deviceInfo = DeviceInfo(androidId)
		val getRemoteSettingsUseCase = createRemoteSettingsUseCase()
		val getFirebasePayloadUseCase = GetFirebasePayloadUseCaseImpl(getRemoteSettingsUseCase)
		val context = holder.context
		l_2.e(context)
		val appsFlyerLib = appsFlyerLibProvider.get() as AppsFlyerLib
		val getAppsFlyerInstallIdUseCase = GetAppsFlyerInstallIdUseCase(context, appsFlyerLib)
		// The manager gets the application-wide scope, so work it launches is not tied to the
		// caller's lifetime.
		val appScope = ApplicationScopeFactory.provide(coroutines)
		return AnalyticsManagerImpl(
			analyticsSystems,
			getUserUseCase,
			deviceInfo,
			getFirebasePayloadUseCase,
			getAppsFlyerInstallIdUseCase,
			appScope,
		)
	}

	/**
	 * The DAO is taken from the shared database provider on every call. The holder around it is
	 * new each time.
	 */
	fun updateLastVersionsUseCase(): UpdateLastVersionsUseCaseImpl {
		val applicationVersionsApi = createApplicationVersionsApi()
		val safeLauncher = createSafeLauncher()
		val database = appDatabaseProvider.get() as AppDatabase
		val dao = database.lastVersionsDao()
		l_2.e(dao)
		val lastVersionsDaoHolder = LastVersionsDaoHolder2(dao)
		val deviceDensityUseCase = deviceDensityUseCase()
		return UpdateLastVersionsUseCaseImpl(applicationVersionsApi, safeLauncher, lastVersionsDaoHolder, deviceDensityUseCase)
	}

	fun analyticsSessionManager(): AnalyticsSessionManagerImpl {
		val application = contextHolder.context
		l_2.e(application)
		val dataStore = application.analyticsSessionDataStore
		l_2.e(dataStore)
		return AnalyticsSessionManagerImpl(dataStore)
	}

	fun userSettingsApi(): UserSettingsApi {
		// User settings and HTML5 games go through the secondary Retrofit instance. Moving an API
		// to the other provider changes which Retrofit configuration serves it.
		val retrofit = secondaryRetrofitProvider.get() as Retrofit
		val api: UserSettingsApi = retrofit.create(UserSettingsApi::class.java)
		l_2.e(api)
		return api
	}

	fun jalnoTroAuthenticator(): JalnoTroAuthenticator {
		val authManager = authManagerProvider.get() as AuthManager
		val ioDispatcher = IoDispatcherFactory.provide(coroutines)
		return JalnoTroAuthenticator(authManager, ioDispatcher)
	}

	fun html5GamesApi(): Html5GamesApi {
		val retrofit = secondaryRetrofitProvider.get() as Retrofit
		val api: Html5GamesApi = retrofit.create(Html5GamesApi::class.java)
		l_2.e(api)
		return api
	}

	fun baseUrlInterceptor(): BaseUrlInterceptor {
		val getStandSetUseCase = GetStandSetUseCase()
		val ioDispatcher = IoDispatcherFactory.provide(coroutines)
		return BaseUrlInterceptor(getStandSetUseCase, ioDispatcher)
	}

	fun pagesApi(): PagesApi {
		// Pages, categories, HTML5 game users and retrofit() share the primary Retrofit instance.
		val retrofit = retrofitProvider.get() as Retrofit
		val api: PagesApi = retrofit.create(PagesApi::class.java)
		l_2.e(api)
		return api
	}

	fun applicationCategoriesApi(): ApplicationCategoriesApi {
		val retrofit = retrofitProvider.get() as Retrofit
		val api: ApplicationCategoriesApi = retrofit.create(ApplicationCategoriesApi::class.java)
		l_2.e(api)
		return api
	}

	/**
	 * The Builder is used only to carry the context into the interceptor.
	 */
	fun httpInspectorInterceptor(): HttpInspectorInterceptor {
		val context = contextHolder.context
		l_2.e(context)
		val builder = HttpInspectorInterceptor.Builder(context)
		return HttpInspectorInterceptor(builder.context)
	}

	fun clientIdInterceptor(): ClientIdInterceptor {
		val getClientIdUseCase = getClientIdUseCase()
		val ioDispatcher = IoDispatcherFactory.provide(coroutines)
		return ClientIdInterceptor(getClientIdUseCase, ioDispatcher)
	}

	/**
	 * The provider is star-projected, so the cast cannot check the type arguments. A store of
	 * another value type would only fail later, when a read returns an unexpected type.
	 */
	@Suppress("UNCHECKED_CAST")
	fun clientIdProvider(): ClientIdProviderImpl {
		return ClientIdProviderImpl(clientIdDataStoreProvider.get() as DataStore<Preferences>)
	}

	/**
	 * Builds a fresh AnalyticsManagerImpl and resolves provideInstallSourceDao() twice, once for
	 * reading and once for clearing the install source. Any per-call cost of those factories is
	 * paid each time this use case is created.
	 */
	fun confirmInstallAppUseCase(): ConfirmInstallAppUseCaseImpl {
		return ConfirmInstallAppUseCaseImpl(
			notifiedDownloadStorageProvider.get() as NotifiedDownloadStorage,
			downloadAppsManagerProvider.get() as DownloadAppsManager,
			analyticsManager(),
			GetInstallSourceUseCaseImpl(provideInstallSourceDao()),
			ClearInstallSourceUseCaseImpl(provideInstallSourceDao()),
			getDeviceIdRtkUseCase(),
			currentUserPhoneFlow(),
			getClientIdUseCase(),
			AutoUpdatingStoreEventUseCase(createAnalyticsUseCaseImpl()),
		)
	}

	/**
	 * Each of these accessors maps one value type to one extension store on the context, for
	 * example PermissionState to notificationSettingsDataStore. The type, not the accessor name,
	 * decides which store is returned, so keep the pairings when renaming.
	 */
	fun permissionStateDataStore(): DataStore<PermissionState> {
		val context = contextHolder.context
		l_2.e(context)
		val value: DataStore<PermissionState> = context.notificationSettingsDataStore
		l_2.e(value)
		return value
	}

	fun bannerVisibilityDataStore(): DataStore<BannerVisibility> {
		val context = contextHolder.context
		l_2.e(context)
		val value: DataStore<BannerVisibility> = context.aplusDataStore
		l_2.e(value)
		return value
	}

	fun updateInfoDataStore(): DataStore<UpdateInfo> {
		val application = contextHolder.context
		l_2.e(application)
		val value: DataStore<UpdateInfo> = application.bazarUpdateDataStore
		l_2.e(value)
		return value
	}

	/**
	 * Same primary Retrofit instance that pagesApi() and applicationCategoriesApi() use.
	 */
	override fun retrofit(): Retrofit {
		return retrofitProvider.get() as Retrofit
	}

	fun couponCopyCountDataStore(): DataStore<CouponCopyCount> {
		val application = contextHolder.context
		l_2.e(application)
		val value: DataStore<CouponCopyCount> = application.promotionsStore
		l_2.e(value)
		return value
	}

	override fun retainedComponentBuilder(): RetainedComponentBuilder {
		return RetainedComponentBuilder(component)
	}

	fun remoteAppConfigDataStore(): DataStore<RemoteAppConfig> {
		val context = contextHolder.context
		l_2.e(context)
		val value: DataStore<RemoteAppConfig> = context.remoteConfigDataStore
		l_2.e(value)
		return value
	}

	override fun getStoredAuthTokenUseCase(): GetStoredAuthTokenUseCaseImpl {
		return createStoredAuthTokenUseCase()
	}

	fun eventNamesDataStore(): DataStore<EventNames> {
		val application = contextHolder.context
		l_2.e(application)
		val value: DataStore<EventNames> = application.afSentEventsDataStore
		l_2.e(value)
		return value
	}

	override fun syncUserSettingsUseCase(): SyncUserSettingsUseCaseImpl {
		val saveSettingStateUseCase = createSaveSettingStateUseCase()
		val userSettingsApi = userSettingsApi()
		val safeLauncher = createSafeLauncher()
		return SyncUserSettingsUseCaseImpl(safeLauncher, saveSettingStateUseCase, userSettingsApi)
	}

	fun issueStateDataStore(): DataStore<IssueState> {
		val application = contextHolder.context
		l_2.e(application)
		val value: DataStore<IssueState> = application.subscriptionsDataStore
		l_2.e(value)
		return value
	}

	/**
	 * Broadcast receivers are created by the system, not by this component, so their dependencies
	 * are set into fields here. The receiver must be injected before it reads them.
	 */
	override fun inject(receiver: PreapprovalReceiver) {
		receiver.preApprovalInstallDialogUseCase = createPreApprovalInstallDialogUseCase()
		// The preapproval receiver gets the default dispatcher, not the IO one.
		receiver.dispatcherDefault = DefaultDispatcherFactory.provide(coroutines)
	}

	fun notificationContextProvider(): NotificationContextProvider {
		val application = contextHolder.context
		l_2.e(application)
		return NotificationContextProvider(application)
	}

	override fun syncNotificationChannelCreator(): SyncNotificationChannelCreator {
		val application = contextHolder.context
		l_2.e(application)
		return SyncNotificationChannelCreator(application)
	}

	fun html5GameUsersApi(): Html5GameUsersApi {
		val retrofit = retrofitProvider.get() as Retrofit
		val api: Html5GameUsersApi = retrofit.create(Html5GameUsersApi::class.java)
		l_2.e(api)
		return api
	}

	override fun getUserUseCase(): GetUserUseCaseImpl {
		return createGetUserUseCase()
	}

	fun getJalnoTroSettingsUseCase(): GetJalnoTroSettingsUseCaseImpl {
		return GetJalnoTroSettingsUseCaseImpl(createSafeLauncher(), settingsStorageProvider.get() as SettingsStorage)
	}

	override fun sendFcmTokenUseCase(): SendFcmTokenUseCase {
		return sendFcmTokenUseCaseProvider.get() as SendFcmTokenUseCase
	}

	/**
	 * Wraps a new ClientIdProviderImpl each call. Both wrap clientIdDataStoreProvider's store, so
	 * the client id itself is shared.
	 */
	fun getClientIdUseCase(): GetClientIdUseCaseImpl {
		return GetClientIdUseCaseImpl(clientIdProvider())
	}

	override fun getPurchaseOrderUseCase(): GetPurchaseOrderUseCaseImpl {
		return createPurchaseOrderUseCase()
	}

	fun userInfoFlow(): UserInfoFlowImpl {
		return UserInfoFlowImpl(userInfoManagerProvider.get() as UserInfoManager)
	}

	/**
	 * This use case and startPurchaseSdkUseCase get the dispatcher from DispatcherFactory, not the
	 * IO factory the other use cases here use.
	 */
	override fun startPurchaseSubscriptionSdkUseCase(): StartPurchaseSubscriptionSdkUseCaseImpl {
		val application = contextHolder.context
		l_2.e(application)
		val dispatcher = DispatcherFactory.provide(coroutines)
		val safeLauncher = createSafeLauncher()
		return StartPurchaseSubscriptionSdkUseCaseImpl(application, dispatcher, safeLauncher)
	}

	fun currentUserPhoneFlow(): CurrentUserPhoneFlowImpl {
		return CurrentUserPhoneFlowImpl(userInfoManagerProvider.get() as UserInfoManager)
	}

	override fun ioDispatcher(): DispatcherProvider {
		return IoDispatcherFactory.provide(coroutines)
	}

	/**
	 * Shared by analyticsManager() and getUserUseCase(). Both read the single UserStorage from
	 * userStorageProvider.
	 */
	fun createGetUserUseCase(): GetUserUseCaseImpl {
		return GetUserUseCaseImpl(userStorageProvider.get() as UserStorage)
	}

	override fun startPurchaseSdkUseCase(): StartPurchaseSdkUseCaseImpl {
		val application = contextHolder.context
		l_2.e(application)
		val dispatcher = DispatcherFactory.provide(coroutines)
		val safeLauncher = createSafeLauncher()
		return StartPurchaseSdkUseCaseImpl(application, dispatcher, safeLauncher)
	}

	fun deviceDensityUseCase(): DeviceDensityUseCase {
		val application = contextHolder.context
		l_2.e(application)
		return DeviceDensityUseCase(application)
	}

	/**
	 * The app info DAO comes from the shared database. The clear runs on the IO dispatcher passed
	 * here.
	 */
	override fun clearJalnoTroUserInfoUseCase(): ClearJalnoTroUserInfoUseCaseImpl {
		val database = appDatabaseProvider.get() as AppDatabase
		val appInfoDao = database.appInfoDao()
		l_2.e(appInfoDao)
		val ioDispatcher = IoDispatcherFactory.provide(coroutines)
		return ClearJalnoTroUserInfoUseCaseImpl(appInfoDao, ioDispatcher)
	}

	/**
	 * The application context is read from the holder twice, once for the use case and once for
	 * the device id reader. Both reads come from the same holder.
	 */
	fun getDeviceIdRtkUseCase(): GetDeviceIdRtkUseCaseImpl {
		val holder = contextHolder
		val application = holder.context
		l_2.e(application)
		val readerContext = holder.context
		l_2.e(readerContext)
		val deviceIdReader = InstallerDeviceIdReader(readerContext)
		val supportRtkStorage = rtkInfoStorageProvider.get() as RtkInfoStorage
		val dispatcherProvider = IoDispatcherFactory.provide(coroutines)
		val logger = AppLoggerFactory.provide(commonModule)
		return GetDeviceIdRtkUseCaseImpl(application, deviceIdReader, supportRtkStorage, dispatcherProvider, logger)
	}

	override fun inject(receiver: RtkAlarmManagerReceiver) {
		receiver.recordStoreInstalledRtkEventUseCase = createRecordStoreInstalledEventUseCase()
	}

	fun createPurchaseOrderUseCase(): GetPurchaseOrderUseCaseImpl {
		val paymentPrivateApi = createPaymentPrivateApi()
		val sdkPaymentPrivateApi = createSdkPaymentPrivateApi()
		val safeLauncher = createSafeLauncher()
		return GetPurchaseOrderUseCaseImpl(safeLauncher, paymentPrivateApi, sdkPaymentPrivateApi)
	}

	/**
	 * The boot receiver gets a new ContextHolderImpl around the application context, not the
	 * contextHolder this component was built with.
	 */
	override fun inject(receiver: BootCompleteReceiver) {
		val application = contextHolder.context
		l_2.e(application)
		receiver.contextHolder = ContextHolderImpl(application)
	}
}
