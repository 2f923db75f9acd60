/*
 * Builds and holds the app's dependency graph by hand: Retrofit clients, the Room database,
 * DataStores, analytics systems, the download and install managers, WorkManager worker factories,
 * and the fields of the application and of several broadcast receivers. The constructor stores
 * four modules and calls initialize(). That method wraps one SwitchingProvider per shared binding
 * in DoubleCheck or SingleCheck and points alias fields at the same provider objects. Nothing is
 * created until a provider's get() runs, and each get() reads the other provider fields of this
 * component at that moment. Factory methods and the companion's create functions combine those
 * shared singletons with use cases built fresh on every call, so one use case type can exist in
 * many copies while the stores, managers and clients under it stay single. Outside code enters
 * through injectApp, the inject overloads, the AuthComponent and PurchaseComponent accessors, and
 * the builders for retained and service components.
 */
package ru.jalnotro

import android.content.Context
import android.content.res.Configuration
import ru.jalnotro.auth.di.AuthModule
import ru.telvolin.sso.data.FormTheme
import ru.telvolin.sso.data.SSOSettings
import app.contacts.provider.ProviderSet
import app.permission.PermissionEditorOpener
import app.permission2.SystemPermissionsChecker
import authdi.AuthComponent
import app.purchase2.PurchaseComponent
import dagger.Lazy
import android.provider.Settings
import androidx.datastore.core.DataStore
import app.model2.UserPreferences
import androidx.room.Room
import androidx.work.WorkerParameters
import api.ApplicationCategoriesApi
import api.ApplicationVersionsApi
import api.ApplicationsApi
import api.Html5GameUsersApi
import api.Html5GamesApi
import api.PagesApi
import api.PaymentsApi
import app.data.response.APlusItemContentResponse
import app.api.TimePeriodApi
import app.auth.api.AuthTokenApi
import app.config.DeviceInfo
import app.context.ContextHolder
import app.contextimpl.ContextHolderImpl
import app.mockoon.MockoonProjectReader
import app.feed.remote.FeedContentResponse
import app.feed.remote.FeedItemResponse
import app.installer.device.InstallerDeviceIdReader
import app.model2.BannerVisibility
import app.model2.CouponCopyCount
import app.model2.EventNames
import app.model2.IssueState
import app.model2.PermissionState
import app.model2.RemoteAppConfig
import app.model2.UpdateInfo
import app.paging.APlusAppsPagingSourceFactory
import app.paging.AppsCollectionPagingSourceFactory
import app.paging.CatalogAppsCategoriesPagingSourceFactory
import app.paging.CatalogAppsPagingSourceFactory
import app.paging.CatalogCouponsPagingSourceFactory
import app.paging.FeedCatalogAppsPagingSourceFactory
import app.session2.PaymentPrivateApi
import app.session2.SdkPaymentPrivateApi
import app.session2.SubscriptionSessionApi
import app.storage.api.AppInfoStore
import app.storage.api.NotifiedDownloadStorage
import app.storage.api.RtkInfoStorage
import app.storage.api.SettingsStorage
import app.subscriptions2.SubscriptionsApi
import app.users.api.UserApi
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import dagger.hilt.android.internal.modules.ApplicationContextModule
import coreapi.AppsFlyerInitializer
import api.AppsCollectionApi
import app.collections.api.CollectionApis
import com.appsflyer.AppsFlyerLib
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapterFactory
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory
import app.context2.ContextProvider
import coroutines.AppScopeFactory
import coroutines.CoroutinesModule
import coroutines.DispatcherFactory
import coroutines.IoDispatcherFactory
import coroutines.MainDispatcherFactory
import crashlytics.SetupCrashlyticsUseCase
import app.crypto2.KeyStoreCipher
import dagger.internal.Preconditions
import dispatchers.DispatcherProvider
import usecase.GetDownloadingProgressNotificationUseCase
import push.SendFcmTokenUseCase
import app.feed.remote.ApplicationsByAppTypeFeedContentResponse
import app.feed.remote.ApplicationsByCategoriesFeedContentResponse
import app.feed.remote.CollectionFeedContentResponse
import app.feed.remote.TopGamesCollectionFeedContentResponse
import app.feed.remote.CollectionsFeedContentResponse
import app.feed.remote.GameWaveFeedContentResponse
import app.feed.remote.CategoriesFeedContentResponse
import app.feed.remote.BannerWebGamesFeedContentResponse
import app.feed.remote.FeedCompilationApplicationItemResponse
import app.feed.remote.FeedCompilationBannerItemResponse
import app.feed.remote.FeedCompilationPageItemResponse
import app.feed.remote.FeedItemsCompilationResponse
import app.feed.remote.PageFeedContentResponse
import app.feed.remote.PageWithApplicationFeedContentResponse
import app.feed.remote.PagesFeedContentResponse
import app.feed.remote.RecommendedApplicationsFeedContentResponse
import app.feed.remote.RecommendedCollectionFeedContentResponse
import retrofit2.converter.gson.GsonConverterFactory
import privacy.PersonalDataKeysProvider
import app.network.mockoon.HttpLogMockoonExporter
import app.imageloader.CoilImageLoaderSetup
import dagger.internal.DoubleCheck
import dagger.internal.SingleCheck
import com.chuckerteam.chucker.api.ChuckerInterceptor
import app.network.logging.SaveLogInterceptor
import java.io.File
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import app.logging.SaveLogTree
import networkdi.LoggingInterceptorFactory
import networkdi.NetworkModule
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import authorization.prioritizeAuthInterceptor
import api.APlusApplicationsApi
import api.RecommendationsApi
import app.request.APlusAppsRequest
import app.request.AppsCollectionRequest
import app.request.CatalogAppsRequest
import app.request.CatalogAppsCategoriesRequest
import app.request.CatalogCouponsRequest
import firebase.FirebaseTokenApi
import retrofit2.Retrofit
import ru.dortavo.mtsquestionnaire.TnpsSdkV2Impl
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.AutoUpdatingStoreEventUseCase
import ru.jalnotro.common.domain.usecase.ContextCarrier
import ru.jalnotro.analytics.domain.usecase.GetAppsFlyerInstallIdUseCase
import ru.jalnotro.analytics.domain.usecase.GetClientIdUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.GetFirebasePayloadUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.ErrorEventUseCase
import ru.jalnotro.analytics.domain.usecase.AppInstallAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.LogInstallFailureUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.PurchaseAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.RecordEventUseCase
import ru.jalnotro.analytics.domain.usecase.UserAnalyticsUseCase
import ru.jalnotro.analytics.domain.usecase.jalnotro.JalnoTroAnalyticsStorageWrapper
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordDownloadTapEventUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordLoginRtkEventUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.jalnotro.RecordStoreInstalledEventUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.jalnotro.ScheduleSyncJalnoTroAnalyticsWorkerUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.InitAppsFlyerUseCaseImpl
import ru.jalnotro.analytics.domain.worker.SyncJalnoTroAnalyticsWorker
import ru.jalnotro.analytics.manager.AnalyticsManagerImpl
import ru.jalnotro.analytics.manager.AnalyticsSessionManagerImpl
import ru.jalnotro.analytics.manager.AnalyticsSystem
import ru.jalnotro.analytics.manager.AppsFlayerAnalyticsSystem
import ru.jalnotro.analytics.manager.ClientIdProviderImpl
import ru.jalnotro.analytics.manager.FirebaseAnalyticsSystem
import ru.jalnotro.analytics.manager.MtsAnalyticsSystem
import ru.jalnotro.analytics.manager.YandexMetricaAnalytics
import ru.jalnotro.analytics.domain.usecase.EventFactoryUseCase
import eventfactory.EventFactory
import android.app.Service
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import ru.jalnotro.network.domain.usecase.RequestAuthUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetIsFirstLoginUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.ChangeSubscriptionStatusUseCaseImpl
import ru.jalnotro.user.domain.usecase.GetDefaultEmailBodyUseCaseImpl
import ru.jalnotro.product.domain.usecase.WaitPurchaseConfirmationUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseStatusUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.ErrorTrackingUseCase
import ru.jalnotro.analytics.domain.usecase.jalnotro.SendJalnoTroAnalyticsUseCaseImpl
import app.network.analytics.AnalyticsApi
import ru.jalnotro.product.domain.usecase.StartBuyAppUseCaseImpl
import ru.jalnotro.common.domain.usecase.StartPurchaseUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.EnableOverrideRemoteConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.promo.UpdateCountCopyDmcUseCaseImpl
import ru.jalnotro.main.common.domain.usecase.promo.CancelPromoDmcUseCaseImpl
import app.storage.api.ConfigStorage
import app.storage.api.Resettable
import ru.jalnotro.storage.domain.usecase.SetVideoScrollTutorialShowedUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerInstallUseCaseImpl
import api.ApplicationSearchApi
import ru.jalnotro.product.domain.usecase.SearchUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetPopularApplicationsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.StandSetHolder
import ru.jalnotro.storage.domain.usecase.InitialDataStorageHolder
import ru.jalnotro.settings.domain.usecase.UpdateUserSettingsFlowUseCaseImpl
import app.model2.UserToken
import ru.jalnotro.storage.domain.usecase.support.SaveEltebexClientTokenIdUseCaseImpl
import ru.jalnotro.support.domain.usecase.SupportContextHolder
import ru.jalnotro.analytics.manager.jalnotro.JalnoTroAnalyticsSystem
import ru.jalnotro.aplus.domain.usecase.metrics.UploadAPlusMetricsUseCaseImpl
import ru.jalnotro.aplus.domain.worker.UploadAPlusMetricsWorker
import ru.jalnotro.auth.common.domain.usecase.AuthContextHolder
import ru.jalnotro.auth.common.domain.usecase.DecodeJwtTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetTestSsoIdTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetSsoIdTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetStoredAuthTokenUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.GetUserUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.InitWEBSSOUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.LogoutUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.RevokeAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.SaveAuthTokenUseCase
import ru.jalnotro.auth.common.domain.usecase.SaveUserUseCase
import ru.jalnotro.auth.common.domain.usecase.ValidateOpenIdTokenUseCaseImpl
import ru.jalnotro.common.domain.usecase.EncodeQrCodeUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetPlayedWebGamesHistoryUseCaseImpl
import ru.jalnotro.product.domain.usecase.WebGamesCategoriesUseCaseImpl
import ru.jalnotro.common.domain.usecase.GetInstanceTokenUseCaseImpl
import ru.jalnotro.common.domain.usecase.LocaleHelper
import ru.jalnotro.common.domain.usecase.SigningKeyChecker
import ru.jalnotro.common.domain.usecase.PlatformInfoProvider
import ru.jalnotro.common.domain.usecase.SectionsUseCaseFactory
import ru.jalnotro.common.domain.usecase.StartPurchaseSdkUseCaseImpl
import ru.jalnotro.common.domain.usecase.SwitchUiModeUseCaseImpl
import ru.jalnotro.common.domain.usecase.deeplink.UpdatesDeeplinkUseCaseImpl
import ru.jalnotro.common.domain.usecase.deeplink.DeepLinkHandler
import ru.jalnotro.common.domain.usecase.notification.GetDownloadingProgressNotificationUseCaseImpl
import ru.jalnotro.common.domain.usecase.notification.SimpleRemoteNotificationHandler
import ru.jalnotro.common.domain.usecase.notification.CreateAppUpdatesNotificationChannelUseCase
import ru.jalnotro.common.domain.usecase.notification.NotificationContextProvider
import ru.jalnotro.common.domain.usecase.notification.AppUpdatesNotificationCanceller
import ru.jalnotro.common.domain.usecase.notification.NotificationContextHolder
import ru.jalnotro.common.domain.usecase.notification.CreateDownloadingAppsNotificationChannelUseCase
import ru.jalnotro.common.domain.usecase.notification.ShowAllAppUpdatesDownloadedNotificationUseCaseImpl
import ru.jalnotro.common.domain.usecase.notification.ShowNewAppUpdatesNotificationUseCaseImpl
import ru.jalnotro.common.domain.usecase.notification.SyncNotificationChannelCreator
import ru.jalnotro.core.domain.entity.analytics.AnalyticsFramework
import ru.jalnotro.core.domain.entity.subscription.SubscriptionDataType
import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.main.common.domain.usecase.IsNightModeUseCaseImpl
import ru.jalnotro.main.common.domain.usecase.StartPurchaseSubscriptionSdkUseCaseImpl
import ru.jalnotro.main.common.domain.usecase.promo.LaunchPromoDmcUseCaseImpl
import ru.jalnotro.network.data.auth.AndroidSdkLevelInterceptor
import ru.jalnotro.network.data.auth.AuthInterceptor
import ru.jalnotro.network.data.auth.AuthManager
import ru.jalnotro.network.data.auth.BaseUrlInterceptor
import ru.jalnotro.network.data.auth.ClientIdInterceptor
import ru.jalnotro.network.data.auth.JalnoTroAuthenticator
import ru.jalnotro.network.domain.SafeLauncherImpl
import ru.jalnotro.network.domain.usecase.AuthStateUseCaseImpl
import ru.jalnotro.product.data.api.CollectionPossibleApiDefault
import ru.jalnotro.product.data.api.CollectionPublicApiDeveloper
import ru.jalnotro.product.data.paging.APlusAppsPagingSource
import ru.jalnotro.product.data.paging.AppsCollectionPagingSource
import ru.jalnotro.product.data.paging.CatalogAppsCategoriesPagingSource
import ru.jalnotro.product.data.paging.CatalogAppsPagingSource
import ru.jalnotro.product.data.paging.CatalogCouponsPagingSource
import ru.jalnotro.product.data.paging.FeedCatalogAppsPagingSource
import ru.jalnotro.product.domain.deeplink.AplusDeeplinkMatcher
import ru.jalnotro.product.domain.deeplink.AppUpdateDeeplinkMatcher
import ru.jalnotro.product.domain.deeplink.DeeplinkAppDetailsHandler
import ru.jalnotro.product.domain.deeplink.DeeplinkAppsCollectionHandler
import ru.jalnotro.product.domain.deeplink.DeeplinkArticleHandler
import ru.jalnotro.product.domain.deeplink.DeeplinkChatSupportHandler
import ru.jalnotro.product.domain.deeplink.DeeplinkHandler
import ru.jalnotro.product.domain.deeplink.DeeplinkWebGamesHandler
import ru.jalnotro.product.domain.deeplink.DownloadedDeeplinkMatcher
import ru.jalnotro.product.domain.deeplink.MarketDetailsDeeplinkMatcher
import ru.jalnotro.product.domain.deeplink.PurchasesDeeplinkMatcher
import ru.jalnotro.product.domain.deeplink.UpdatesDeeplinkMatcher
import ru.jalnotro.product.domain.manager.AppNotificationManagerImpl
import ru.jalnotro.product.domain.manager.AppsManager
import globalevent.SendGlobalEventUseCase
import ru.jalnotro.update.domain.usecase.ContextProviderUseCaseImpl
import ru.jalnotro.product.domain.manager.InstallManager
import ru.jalnotro.product.domain.manager.BoughtAppsManager
import ru.jalnotro.product.domain.manager.DownloadAppsManager
import ru.jalnotro.product.domain.manager.InstallAppsManagerDefault
import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import ru.jalnotro.product.domain.receiver.DownloadCompletedBroadcastReceiver
import ru.jalnotro.product.domain.receiver.InstallationReceiver
import ru.jalnotro.product.domain.receiver.PreapprovalReceiver
import ru.jalnotro.product.domain.usecase.BoughtAppsManagerHolder
import ru.jalnotro.product.domain.usecase.ConfirmInstallAppUseCaseImpl
import ru.jalnotro.product.domain.usecase.FallbackInstallingAnalyticsUseCase
import ru.jalnotro.product.domain.usecase.DeleteDownloadUseCaseImpl
import ru.jalnotro.product.domain.usecase.DeviceDensityUseCase
import ru.jalnotro.product.domain.usecase.DownloadedAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetBoughtAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetDownloadApplicationPathUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetInstalledAppInfoUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetTopApplicationCategoriesUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetUserPurchasesUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetWebGamesCollectionByCategoryUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstallAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerWrapper
import ru.jalnotro.product.domain.usecase.ParseDeeplinkUseCaseImpl
import ru.jalnotro.product.domain.usecase.PreApprovalInstallDialogUseCaseImpl
import ru.jalnotro.product.domain.usecase.StartDownloadUseCaseImpl
import ru.jalnotro.product.domain.usecase.UpdateInstalledPackagesUseCaseImpl
import ru.jalnotro.product.domain.usecase.UpdateLastVersionsUseCaseImpl
import ru.jalnotro.product.domain.usecase.search.GetSearchCollectionTypeUseCaseImpl
import ru.jalnotro.product.domain.usecase.search.GetSearchSuggestCollectionUseCaseImpl
import ru.jalnotro.purchase.data.api.PaymentAPlusSubscriptionPrivateApi
import ru.jalnotro.purchase.data.api.PaymentAppsSubscriptionPrivateApi
import ru.jalnotro.purchase.domain.usecase.GetPurchaseOrderUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetPurchaseSessionUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetReceiptDownloadUrlUseCaseImpl
import ru.jalnotro.push.domain.PushNotificationChannelImpl
import ru.jalnotro.push.domain.GetFCMTokenUseCaseImpl
import ru.jalnotro.push.domain.HasGoogleServicesUseCase
import ru.jalnotro.push.domain.RefreshFCMTokenUseCaseImpl
import ru.jalnotro.push.domain.SendFCMTokenUseCaseImpl
import ru.jalnotro.push.domain.GoogleServicesCheckHolder
import ru.jalnotro.push.domain.worker.SendInternalPushWorker
import ru.jalnotro.rtkwizard.domain.usecase.GetDeviceIdRtkUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.IsWithinTimeInstallationUseCase
import ru.jalnotro.settings.domain.usecase.GetJalnoTroSettingsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.SaveJalnoTroSettingStateUseCaseImpl
import ru.jalnotro.settings.domain.usecase.UpdateUserSettingsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.SyncUserSettingsUseCaseImpl
import ru.jalnotro.settings.domain.usecase.GetUserSettingsUseCaseImpl
import ru.jalnotro.storage.data.database.AppDatabase
import ru.jalnotro.storage.data.database.converter.Converters
import ru.jalnotro.storage.data.database.dao.APlusMetricDao
import ru.jalnotro.storage.data.database.dao.InstallSourceDao
import ru.jalnotro.storage.data.datastore.createSettingsDataStore
import ru.jalnotro.storage.data.datastore.eltebexSettingsDataStore
import ru.jalnotro.storage.data.datastore.afSentEventsDataStore
import ru.jalnotro.storage.data.datastore.analyticsSessionDataStore
import ru.jalnotro.storage.data.datastore.aplusDataStore
import ru.jalnotro.storage.data.datastore.bazarUpdateDataStore
import ru.jalnotro.storage.data.datastore.notificationSettingsDataStore
import ru.jalnotro.storage.data.datastore.promotionsStore
import ru.jalnotro.storage.data.datastore.remoteConfigDataStore
import ru.jalnotro.storage.data.datastore.rtkInfoDataStore
import ru.jalnotro.storage.data.datastore.standSetDataStore
import ru.jalnotro.storage.data.datastore.subscriptionsDataStore
import ru.jalnotro.storage.data.storage.AuthDataStorageImpl
import ru.jalnotro.storage.data.storage.BoughtAppsStorageImpl
import ru.jalnotro.storage.data.storage.InitialDataStorageImpl
import ru.jalnotro.storage.data.storage.JalnoTroAnalyticsStorageImpl
import ru.jalnotro.storage.data.storage.JalnoTroSettingsStorageImpl
import ru.jalnotro.storage.data.storage.UserInfoStorageImpl
import ru.jalnotro.storage.data.storage.RtkInfoStorageImpl
import ru.jalnotro.storage.data.storage.SeenArticleStorageImpl
import ru.jalnotro.storage.data.storage.SeenStoriesStorageImpl
import ru.jalnotro.storage.data.storage.SeenTopicalStorageImpl
import ru.jalnotro.storage.data.storage.StandSetStorageImpl
import ru.jalnotro.storage.data.storage.UpdateBazarStorageImpl
import ru.jalnotro.storage.data.storage.UserStorageImpl
import ru.jalnotro.storage.data.storage.initialDataStore
import ru.jalnotro.storage.domain.manager.FileManagerImpl
import ru.jalnotro.storage.domain.manager.HttpLogManagerImpl
import ru.jalnotro.storage.domain.manager.TimberLogManagerImpl
import ru.jalnotro.storage.domain.manager.ZipManagerImpl
import ru.jalnotro.storage.domain.usecase.ClearJalnoTroUserInfoUseCaseImpl
import ru.jalnotro.storage.domain.usecase.ClearJalnoTroUserUseCaseImpl
import ru.jalnotro.storage.domain.usecase.GetDownloadedUpdatesNotifiedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.InvalidateSubscriptionsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.IsVideoScrollTutorialShowedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SetDownloadedUpdatesNotifiedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.UpdateIssueSubscriptionsCountUseCaseImpl
import ru.jalnotro.storage.domain.usecase.analytics.ClearJalnoTroAnalyticsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.analytics.GetSavedSentAfAnalyticsEventsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.analytics.SaveSentAfAnalyticsEventUseCaseImpl
import ru.jalnotro.storage.domain.usecase.aplus.metrics.APlusMetricDaoHolder
import ru.jalnotro.storage.domain.usecase.aplus.metrics.GetAPlusMetricsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.login.IsLoginByEmailEnabledUseCaseImpl
import ru.jalnotro.storage.domain.usecase.promo.CountCopyDmcDataStore
import ru.jalnotro.storage.domain.usecase.remote.GetRemotePackageInstallerConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteScheduleInstallUpdateAppsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteScheduleUpdateAppsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.GetRemoteSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.IsEnableOverrideRemoteConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.LoadRemoteSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.remote.RemoteSettingsStore
import ru.jalnotro.storage.domain.usecase.remote.SaveRemoteSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.IncrementCountRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.SetLastRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.source.ClearInstallSourceUseCaseImpl
import ru.jalnotro.storage.domain.usecase.source.GetInstallSourceUseCaseImpl
import ru.jalnotro.storage.domain.usecase.source.SaveInstallSourceUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.storage.domain.usecase.support.GetEltebexClientTokenIdUseCaseImpl
import ru.jalnotro.storage.domain.usecase.updates.GetAppUpdateNotifiedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.updates.SetAppUpdateNotifiedUseCaseImpl
import ru.jalnotro.subscriptions.data.api.SubscriptionsAPlusPrivateApi
import ru.jalnotro.subscriptions.data.api.SubscriptionsDefaultPrivateApi
import ru.jalnotro.subscriptions.domain.manager.SubscriptionsManager
import ru.jalnotro.subscriptions.domain.usecase.CheckIssuesSubscriptionsCountUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSdkSubscriptionUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import ru.jalnotro.support.domain.usecase.GetEltebexChatBundleUseCaseImpl
import ru.jalnotro.support.domain.usecase.GetSupportConfigUseCaseImpl
import ru.jalnotro.support.domain.usecase.CreateEltebexChatUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.InitTnpsSdkUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.SaveNumberEnterUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.TnpsSdkProvider
import app.storage.FreeSpaceChecker
import ru.jalnotro.auth.common.domain.usecase.GetCurrentUserStateUseCase
import ru.jalnotro.product.domain.usecase.AppsManagerHolder
import ru.jalnotro.product.domain.usecase.GetFreeSpaceUseCase
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerHolder
import ru.jalnotro.product.domain.usecase.StorageUtils
import ru.jalnotro.storage.domain.usecase.LastVersionsDaoHolder
import usecase.StartDownloadUseCase
import ru.jalnotro.update.domain.manager.StoreUpdateManager
import ru.jalnotro.update.domain.manager.UpdatesManager
import ru.jalnotro.settings.domain.usecase.SettingsStorageHolder
import ru.jalnotro.storage.domain.usecase.device.DeviceInfoStorageHolder
import ru.jalnotro.storage.data.storage.DeviceInfoStorageImpl
import ru.jalnotro.storage.data.datastore.deviceInfoStore
import ru.jalnotro.product.domain.usecase.NotifiedDownloadStorageHolder
import ru.jalnotro.storage.data.storage.NotifiedDownloadStorageImpl
import ru.jalnotro.storage.data.storage.TnpsDataStorageImpl
import ru.jalnotro.storage.data.datastore.tnpsDataStore
import usecases.DeleteDownloadUseCase
import ru.jalnotro.update.domain.receiver.BootCompleteReceiver
import ru.jalnotro.update.domain.receiver.RtkAlarmManagerReceiver
import ru.jalnotro.update.domain.usecase.ContextUseCaseImpl
import ru.jalnotro.update.domain.usecase.GetNewVersionsForInstalledAppsUseCaseImpl
import ru.jalnotro.update.domain.usecase.GetUpdateDataUseCase
import ru.jalnotro.update.domain.usecase.SchedulePeriodicAppsUpdatesWorkerUseCaseImpl
import ru.jalnotro.update.domain.usecase.SchedulePeriodicInstallStoreUpdateWorkerUseCaseImpl
import ru.jalnotro.update.domain.usecase.SchedulePeriodicStoreUpdateWorkerUseCaseImpl
import ru.jalnotro.update.domain.usecase.ContextBasedUseCaseImpl
import ru.jalnotro.update.domain.usecase.StartAutoInstallJalnoTroUseCaseImpl
import ru.jalnotro.update.domain.usecase.StartDownloadJalnoTroInBackgroundUseCaseImpl
import ru.jalnotro.update.domain.usecase.StartUpdateBazarUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdatesManagerUseCaseImpl
import ru.jalnotro.update.domain.worker.CheckAppUpdateWorker
import ru.jalnotro.update.domain.worker.CheckAppUpdatesDownloadedWorker
import ru.jalnotro.update.domain.worker.CheckDownloadingUpdateWorker
import ru.jalnotro.update.domain.worker.CheckInstallStoreUpdateWorker
import ru.jalnotro.update.domain.worker.CheckInstalledPackagesUpdateWorker
import ru.jalnotro.update.domain.worker.CheckStoreUpdateWorker
import ru.jalnotro.user.domain.manager.UserInfoManager
import ru.jalnotro.user.domain.usecase.CurrentUserPhoneFlowImpl
import ru.jalnotro.user.domain.usecase.UserInfoFlowImpl
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SDKSSOProvider
import settings.api.UserSettingsApi
import app.storage.api.ItemRepository
import app.storage.api.ListStorage
import app.storage.api.SyncStateStorage
import app.storage.api.UserInfoStorage
import storage.UserStorage
import subscription.SubscriptionApis
import subscription.registry.ApiRegistry
import app.logging2.TimberLogHolder
import tnpsdi.DefaultTnpsLogger
import tnpslogging.TnpsLogger
import tnpssdk.TnpsSdk
import storeversion.StoreVersionApi
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import appversion.GetVersionUseCase
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker

/** The application context that Hilt's context module carries. */
val ApplicationContextModule.context: Context
    get() = ApplicationContextModule_ProvideContextFactory.provideContext(this)

/**
 * Dependency graph holding the modules passed in and one Provider per shared binding. Providers
 * are built through SwitchingProvider, which reads the other providers from this component on
 * every get().
 *
 * Component that wires the app's use cases, API services and receiver dependencies.
 * Every provided instance is passed through a non-null check before it is used.
 * Hand-written wiring component: each factory method builds its object graph from the modules
 * passed in and the provider fields below. Nearly every method constructs new instances per call,
 * so two calls never share a use case unless it comes from a provider.
 * Dependency graph that builds the app's use cases and injects them into [JalnoTro].
 */
@Suppress("duplicates")
internal class JalnoTroComponent2 : ReceiverComponent, AuthComponent, PurchaseComponent {

    // Stores the four modules, then calls initialize(). initialize() only wraps SwitchingProviders
    // and builds nothing, so creating the component touches no disk or network. Each object is
    // built the first time something calls get() on its provider field, which means the cost and
    // any failure of, say, opening the database show up at that first get() and not here.
    constructor(
        contextHolder: ApplicationContextModule,
        coroutineModule: CoroutinesModule,
        authSource: NetworkModule,
        commonModule: PlatformInfoProvider,
    ) {
        this.contextHolder = contextHolder;
        this.coroutineModule = coroutineModule;
        this.authSource = authSource;
        this.commonModule = commonModule;
        initialize();
    }

    // Source of the application Context. The context extension property at the top of the file
    // calls ApplicationContextModule_ProvideContextFactory on every read, so a factory that reads
    // it twice, such as getDeviceIdRtkUseCase, makes two such calls and two non-null checks.
    @JvmField
    val contextHolder: ApplicationContextModule

    // Handed to DispatcherFactory, IoDispatcherFactory, MainDispatcherFactory and AppScopeFactory
    // each time a dispatcher or the app scope is needed; none of those results is kept in a field
    // here.
    @JvmField
    val coroutineModule: CoroutinesModule;

    // Read only by LoggingInterceptorFactory.provide while building the three OkHttp clients (ids
    // 2, 22 and 40), so each client gets its own logging interceptor from it.
    val authSource: NetworkModule;

    // Handed to SectionsUseCaseFactory.newInstance. The object it yields is passed to AuthManager,
    // the install managers, install-failure logging, GetDeviceIdRtkUseCaseImpl,
    // createInstallAppsUseCase and StartBuyAppUseCaseImpl, and a new one is made each time.
    @JvmField
    val commonModule: PlatformInfoProvider;

    // Id 1, one InstalledAppsManager shared by the update-check worker (id 0), DownloadAppsManager
    // (id 13), AppsManager (id 56) and UpdatesManager (id 68), so all of them see the same view of
    // installed packages.
    lateinit var installedAppsManagerProvider: Provider<*>

    // Id 3, one AuthManager. Both authenticating clients (ids 2 and 40) give it to their
    // AuthInterceptor and their JalnoTroAuthenticator. createRequestAuthUseCase and
    // createAuthStateUseCase read the same instance, so auth state changed through one path is
    // seen by the others.
    lateinit var authManagerProvider: Provider<*>

    // Id 5, the RuntimeTypeAdapterFactory for FeedContentResponse subtypes. Both Gson instances
    // (ids 4 and 7) register this one factory object.
    lateinit var feedAdapterFactoryProvider: Provider<*>

    // Id 6, the factory for FeedItemResponse subtypes, shared by both Gson instances in the same
    // way as id 5.
    lateinit var feedInnerAdapterFactoryProvider: Provider<*>

    // Id 4, the lenient Gson used by every Retrofit converter, the Room Converters (id 11), each
    // SafeLauncherImpl, the installation receiver and the parsers of remote settings.
    lateinit var gsonProvider: Provider<*>

    // Id 8, the DataStore<UserPreferences> made with a KeyStoreCipher. settingsDataStoreProvider,
    // clientIdDataStoreProvider and clientIdStoreProvider are this same provider object. So the
    // client id, the remote-config override switch, the video tutorial flag, the login-by-email
    // flag, the permission-request use cases (ids 71, 72) and UserStorageImpl all read and write
    // one store.
    lateinit var dataStoreProvider: Provider<*>

    // Id 9, one ConnectionPool given to all three OkHttp clients (ids 2, 22, 40), so their idle
    // connections are pooled and counted together.
    lateinit var connectionPoolProvider: Provider<*>

    // Id 2, the Retrofit whose AuthInterceptor is built with true. paymentRetrofitProvider is this
    // same provider, so the payment session APIs in createGetPurchaseSessionUseCase go through it
    // as well.
    lateinit var retrofitProvider: Provider<*>

    // Id 11, the Converters instance that Room receives through addTypeConverter in id 10.
    lateinit var convertersProvider: Provider<*>

    // Id 10, the single Room AppDatabase. Every DAO in this file comes from it, and many factories
    // call get() again for each DAO they need; the DoubleCheck returns the same database every
    // time, so those DAOs share one database.
    lateinit var appDatabaseProvider: Provider<*>

    // Id 14, UserStorageImpl. idTokenStoreProvider and authCommonProvider are this same provider,
    // so userRepository(), the stored-token reader and logout's SaveUserUseCase all work on one
    // user storage.
    lateinit var userStorageProvider: Provider<*>

    // Id 15. Here only DownloadAppsManager (id 13) reads it, through SendGlobalEventUseCase.
    lateinit var installManagerProvider: Provider<*>

    // Id 77, TnpsDataStorageImpl over the context's tnpsDataStore.
    lateinit var tnpsDataSourceProvider: Provider<*>

    // Id 22, the Retrofit whose client has neither an AuthInterceptor nor an authenticator.
    // developerRetrofitProvider is this same provider. Workers 33 and 34 and the A-plus paging
    // factory (id 51) also build their APIs on it.
    lateinit var publicRetrofitProvider: Provider<*>

    // Id 23, the analytics item storage over the Room analytics DAO. Id 21's send use case and the
    // sync worker (id 45) both take this one instance.
    lateinit var jalnoTroAnalyticsStorageProvider: Provider<*>

    // Id 13, one DownloadAppsManager. It is shared by the start and delete download use cases (ids
    // 52, 58), the progress notification (id 28), AppsManager, UpdatesManager's download path, the
    // downloaded-updates worker and confirmInstallAppUseCase().
    lateinit var downloadAppsManagerProvider: Provider<*>

    // Id 26, one InstallAppsManagerPackageInstaller. createInstallAppsUseCase() and AppsManager
    // (id 56) use this same instance, while the InstallAppsManagerDefault next to it is rebuilt
    // for each use case.
    lateinit var packageInstallerProvider: Provider<*>

    // Id 28, one download-progress notification use case, handed to every
    // CheckDownloadingUpdateWorker that id 27 creates.
    lateinit var downloadingProgressNotificationProvider: Provider<*>

    // Id 31, the store-update sync state. StoreUpdateManager (id 30) and each
    // CheckStoreUpdateWorker (id 34) share it.
    lateinit var updateBazarStorageProvider: Provider<*>

    // Id 30, one StoreUpdateManager. It is used by the install-store-update worker (id 29),
    // createStoreUpdateUseCase() and createStoreUpdateInstallUseCase.
    lateinit var storeUpdateManagerProvider: Provider<*>

    // Id 37, the user info storage over the Room user-info DAO, read by UserInfoManager (id 36).
    lateinit var userInfoStorageProvider: Provider<*>

    // The same provider as authRetrofitProvider (id 40); only the FCM token sender (id 39) reads
    // it under this name.
    lateinit var pushRetrofitProvider: Provider<*>

    // Id 43, the DefaultTnpsLogger handed to the TNPS SDK in id 42.
    lateinit var tnpsLoggerProvider: Provider<*>

    // Id 42, one TNPS SDK instance. UserInfoManager, logout, saveNumberEnterUseCase(),
    // tnpsSdkUseCase() and the init use case in injectApp all share it.
    lateinit var tnpsSdkProvider: Provider<*>

    // Id 36, one UserInfoManager. createUserInfoFlow(), currentUserPhoneFlow() and the default
    // email body all wrap this instance, so they observe the same user info.
    lateinit var userInfoManagerProvider: Provider<*>

    // Id 54, the bought-apps list over Room, read by BoughtAppsManager (id 53).
    lateinit var boughtAppsStorageProvider: Provider<*>

    // Id 53, one BoughtAppsManager shared by AppsManager, the notification manager (id 70) and
    // createStartBuyAppUseCase.
    lateinit var boughtAppsManagerProvider: Provider<*>

    // Id 56, one AppsManager. It is shared by id 55, UpdatesManager (id 68) and the notification
    // manager (id 70), each of which wraps it in its own AppsManagerHolder.
    lateinit var appsManagerProvider: Provider<*>

    // Id 55, an AppsManagerHolder around the shared AppsManager.
    lateinit var getAppsUseCaseProvider: Provider<*>

    lateinit var appNotificationManagerProvider: Provider<*>

    lateinit var lastRequestNotificationPermissionProvider: Provider<*>

    lateinit var incrementNotificationPermissionProvider: Provider<*>

    lateinit var settingsStateProvider: Provider<*>

    // Id 74, the stand-set storage used by StandSetHolder. GetStandSetUseCase is built elsewhere
    // straight over context.standSetDataStore, not through this storage object.
    lateinit var standSetStorageProvider: Provider<*>

    // Id 75, the initial-data storage that createStorageUseCase exposes as Resettable.
    lateinit var initialDataStorageProvider: Provider<*>

    // Id 52, one StartDownloadUseCaseImpl shared by BoughtAppsManager, UpdatesManager and
    // createStartBuyAppUseCase.
    lateinit var startDownloadUseCaseProvider: Provider<*>

    // Id 58, the DeleteDownloadUseCaseImpl shared with the notification manager (id 70).
    lateinit var deleteDownloadUseCaseProvider: Provider<*>

    // Ids 64, 65 and 67 back the three seen-item storages: stories, articles and topical items.
    // Each wraps its own Room DAO and the IO dispatcher.
    lateinit var seenStoriesStorageProvider: Provider<*>

    lateinit var seenArticleStorageProvider: Provider<*>

    lateinit var seenTopicalStorageProvider: Provider<*>

    lateinit var chatProvider: Provider<*>

    lateinit var emailBodyProvider: Provider<*>

    lateinit var httpClientProvider: Provider<*>

    lateinit var purchaseSessionProvider: Provider<*>

    lateinit var networkProvider: Provider<*>

    lateinit var authTokenProvider: Provider<*>

    // The component itself, passed to AppHolder, RetainedComponentBuilder and every
    // ServiceInjector so they can reach the same providers.
    val self: JalnoTroComponent2 = this

    lateinit var storageUseCaseProvider: Provider<*>

    // Id 25, the process-wide AppsFlyerLib.getInstance(); the DoubleCheck only caches that
    // reference.
    lateinit var appsFlyerLibProvider: Provider<*>

    lateinit var analyticsProvider: Provider<*>

    // The same provider as userStorageProvider (id 14); logout builds its SaveUserUseCase from it.
    lateinit var authCommonProvider: Provider<*>

    lateinit var downloadingUpdateHandler: Provider<*>

    lateinit var notificationsService: Provider<*>

    lateinit var analyticsManagerProvider: Provider<*>

    // The same provider as dataStoreProvider (id 8). The override switch and the video tutorial
    // flag are read and written through this name.
    lateinit var clientIdStoreProvider: Provider<*>

    lateinit var deviceIdProvider: Provider<*>

    // Id 41, the SSO SDK's identity token repository. identityTokenRepository() and logout wrap it
    // with DoubleCheck.lazy, so the repository is fetched only when a Lazy's get() runs.
    lateinit var identityTokenRepositoryProvider: Provider<*>

    lateinit var guavaProvider: Provider<*>

    lateinit var buyAppProvider: Provider<*>

    lateinit var enableRemoteConfigProvider: Provider<*>

    // The same provider as authTokenStoreProvider (id 38); logout reads the auth token store
    // through this name.
    lateinit var overrideRemoteProvider: Provider<*>

    lateinit var dmcCopyProvider: Provider<*>

    lateinit var saveTokenProvider: Provider<*>

    // Id 68, one UpdatesManager, wrapped by createUpdatesManagerUseCase.
    lateinit var updatesManagerProvider: Provider<*>

    lateinit var appSettingsProvider: Provider<*>

    // The same provider as settingsStorageProvider (id 32), read by
    // createSaveJalnoTroSettingStateUseCase.
    lateinit var createSettingsStore: Provider<*>

    // Id 40, the Retrofit whose AuthInterceptor is built with false. defaultRetrofitProvider,
    // pushRetrofitProvider and secondaryRetrofitProvider are this same provider. retrofit(),
    // createApplicationsApi() and logout's token revoke also use it directly.
    lateinit var authRetrofitProvider: Provider<*>

    // The same provider as sendFcmTokenUseCaseProvider (id 39); logout's SaveAuthTokenUseCase gets
    // the FCM sender through this name.
    lateinit var promoProvider: Provider<*>

    lateinit var eltebexChatProvider: Provider<*>

    lateinit var createSettingsStoreTwo: Provider<*>

    // The same provider as settingsStorageProvider (id 32).
    lateinit var settingsRepositoryProvider: Provider<*>

    lateinit var createSettingsStoreOne: Provider<*>

    companion object {
        /** Analytics names of texts (EventFactory); a new one each call, it holds no state. */
        fun createEventFactoryUseCase(component: JalnoTroComponent2): EventFactoryUseCase = EventFactoryUseCase(EventFactory())

        /** The SSO form settings of the sign-in screens (AuthModule), in the app's current night mode. */
        fun createSsoSettings(component: JalnoTroComponent2): SSOSettings {
            val context = component.contextHolder.context
            // The night bits are masked out of uiMode before the compare. For example, uiMode 0x21
            // (UI_MODE_NIGHT_YES with UI_MODE_TYPE_NORMAL) and 0x30 gives 0x20, which equals
            // UI_MODE_NIGHT_YES, so the form is DARK; 0x11 gives 0x10 and the form is LIGHT.
            // Kotlin's infix and binds tighter than ==, so no parentheses are needed.
            val isDark = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            // The theme is read once, from the configuration at call time. A night-mode switch
            // afterwards only reaches SSOSettings built by a later call. The stand set is read
            // through a new GetStandSetUseCase over the context's standSetDataStore.
            return AuthModule.providesSSOSettings(if (isDark) FormTheme.DARK else FormTheme.LIGHT,
                GetStandSetUseCase(context.standSetDataStore), LocaleHelper, IoDispatcherFactory.provide(component.coroutineModule))
        }

        // Combines the shared AuthManager (id 3), a new AnalyticsManagerImpl and a first-login
        // check. That check reads the stored tokens through getStoredAuthTokenUseCase(), which
        // takes the token store (id 38) and the user storage (id 14).
        fun createRequestAuthUseCase(component: JalnoTroComponent2): RequestAuthUseCaseImpl =
            RequestAuthUseCaseImpl(component.authManagerProvider.get() as AuthManager, component.createAnalyticsManager(),
                GetIsFirstLoginUseCaseImpl(component.getStoredAuthTokenUseCase()))

        // The status change goes through createSubscriptionsApi(): a registry that maps
        // SubscriptionDataType.Subscription and APlus to their private APIs, both created on the
        // id 2 Retrofit.
        fun createChangeSubscriptionStatusUseCase(component: JalnoTroComponent2): ChangeSubscriptionStatusUseCaseImpl =
            ChangeSubscriptionStatusUseCaseImpl(component.createSafeLauncher(), component.createSubscriptionsApi())

        /** The signed-in user's state, read from the shared user storage. */
        fun createCurrentUserStateUseCase(component: JalnoTroComponent2): GetCurrentUserStateUseCase =
            GetCurrentUserStateUseCase(component.userStorageProvider.get() as UserStorage)

        // The email body takes the application context, the shared UserInfoManager (id 36) and a
        // new GetVersionUseCase.
        fun createGetDefaultEmailBodyUseCase(component: JalnoTroComponent2): GetDefaultEmailBodyUseCaseImpl =
            GetDefaultEmailBodyUseCaseImpl(component.contextHolder.context, component.userInfoManagerProvider.get() as UserInfoManager,
                GetVersionUseCase())

        fun createWaitPurchaseConfirmationUseCase(component: JalnoTroComponent2): WaitPurchaseConfirmationUseCaseImpl {
            // The purchase status is polled through the payment private API and the SDK payment
            // API, both created on the id 2 Retrofit, with a new SafeLauncherImpl.
            val statusUseCase = GetPurchaseStatusUseCaseImpl(component.createSafeLauncher(), component.createPaymentPrivateApi(),
                component.createSdkPaymentsApi())
            // Errors are tracked through a new AnalyticsManagerImpl. BoughtAppsManager (id 53)
            // builds this whole use case once, when that singleton is first created.
            return WaitPurchaseConfirmationUseCaseImpl(statusUseCase, ErrorTrackingUseCase(component.createAnalyticsManager()))
        }

        /** Sends the store's own analytics records through the store API; unsent ones go to the analytics storage. */
        fun createSendJalnoTroAnalyticsUseCase(component: JalnoTroComponent2): SendJalnoTroAnalyticsUseCaseImpl =
            SendJalnoTroAnalyticsUseCaseImpl((component.retrofitProvider.get() as Retrofit).create(AnalyticsApi::class.java),
                component.createSafeLauncher(), component.jalnoTroAnalyticsStorageProvider.get() as ItemRepository)

        fun createStartBuyAppUseCase(component: JalnoTroComponent2): StartBuyAppUseCaseImpl {
            // The purchase flow is started on the main dispatcher with the application context.
            val startPurchaseUseCase = StartPurchaseUseCaseImpl(component.contextHolder.context,
                MainDispatcherFactory.provide(component.coroutineModule))
            // The order lookup, SectionsUseCaseFactory output and analytics manager are new per
            // call. The start-download use case (id 52) and BoughtAppsManager (id 53) are the
            // shared singletons, so a purchase started here shows up in the same bought-apps state
            // the rest of the app reads.
            return StartBuyAppUseCaseImpl(component.getPurchaseOrderUseCase(), component.startDownloadUseCaseProvider.get() as StartDownloadUseCase,
                component.boughtAppsManagerProvider.get() as BoughtAppsManager, startPurchaseUseCase,
                SectionsUseCaseFactory.newInstance(component.commonModule), component.createAnalyticsManager())
        }

        // Writes to the store that remoteAppConfigDataStore() returns.
        // createGetRemoteSettingsUseCase(), createRemoteSettingsStore and
        // LoadRemoteSettingsUseCaseImpl in injectApp use that same accessor.
        fun createSaveRemoteSettingsUseCase(component: JalnoTroComponent2): SaveRemoteSettingsUseCaseImpl =
            SaveRemoteSettingsUseCaseImpl(component.remoteAppConfigDataStore())

        /** Writes the override switch to the same clientIdStoreProvider store that its reader reads. */
        @Suppress("UNCHECKED_CAST")
        fun createEnableOverrideRemoteConfigUseCase(component: JalnoTroComponent2): EnableOverrideRemoteConfigUseCaseImpl =
            EnableOverrideRemoteConfigUseCaseImpl(component.clientIdStoreProvider.get() as DataStore<UserPreferences>,
                IoDispatcherFactory.provide(component.coroutineModule))

        // The copy count is updated in the promotions store, the same one
        // createLaunchPromoDmcUseCase counts through CountCopyDmcDataStore. The fully qualified
        // app.context2.ContextHolder is needed because the name ContextHolder is imported from
        // app.context.
        fun createCancelPromoDmcUseCase(component: JalnoTroComponent2): CancelPromoDmcUseCaseImpl =
            CancelPromoDmcUseCaseImpl(UpdateCountCopyDmcUseCaseImpl(component.couponCopyCountDataStore()),
                app.context2.ContextHolder(component.contextHolder.context))

        // Writes the support token into the id 66 store, which GetEltebexClientTokenIdUseCaseImpl
        // reads in createCreateEltebexChatUseCase and createParseDeeplinkUseCase. The cast is
        // unchecked because of generic erasure.
        @Suppress("UNCHECKED_CAST")
        fun createSaveEltebexClientTokenIdUseCase(component: JalnoTroComponent2): SaveEltebexClientTokenIdUseCaseImpl =
            SaveEltebexClientTokenIdUseCaseImpl(component.eltebexDataStoreProvider.get() as DataStore<UserToken>)

        fun createSupportContextHolder(component: JalnoTroComponent2): SupportContextHolder =
            SupportContextHolder(component.contextHolder.context)

        /** Opens a support chat with the support config built as createParseDeeplinkUseCase builds it. */
        @Suppress("UNCHECKED_CAST")
        fun createCreateEltebexChatUseCase(component: JalnoTroComponent2): CreateEltebexChatUseCaseImpl {
            // The support config combines the shared user info (id 36) with the client id from the
            // id 8 store and the token from the id 66 store.
            val supportConfigUseCase = GetSupportConfigUseCaseImpl(component.createUserInfoFlow(), component.createGetClientIdUseCase(),
                GetEltebexClientTokenIdUseCaseImpl(component.eltebexDataStoreProvider.get() as DataStore<UserToken>))
            // A new save use case is built through createSaveEltebexClientTokenIdUseCase, over the
            // same id 66 store that the token reader above reads.
            return CreateEltebexChatUseCaseImpl(component.contextHolder.context, createSaveEltebexClientTokenIdUseCase(component),
                supportConfigUseCase)
        }

        // Wraps the app settings storage (id 32), the same one the TNPS night-mode check reads in
        // injectApp.
        fun createSettingsStorageHolder(component: JalnoTroComponent2): SettingsStorageHolder =
            SettingsStorageHolder(component.settingsStorageProvider.get() as SettingsStorage)

        // Wraps the stand-set storage (id 74) as ConfigStorage.
        fun createStandSetHolder(component: JalnoTroComponent2): StandSetHolder =
            StandSetHolder(component.standSetStorageProvider.get() as ConfigStorage)

        /** The initial-data storage, which the stand selector resets. */
        fun createStorageUseCase(component: JalnoTroComponent2): InitialDataStorageHolder =
            InitialDataStorageHolder(component.initialDataStorageProvider.get() as Resettable)

        // The search API is created on the id 2 Retrofit with a new SafeLauncherImpl.
        fun createSearchUseCase(component: JalnoTroComponent2): SearchUseCaseImpl =
            SearchUseCaseImpl((component.retrofitProvider.get() as Retrofit).create(ApplicationSearchApi::class.java),
                component.createSafeLauncher())

        // Uses createApplicationsApi(), which is created on the id 40 Retrofit rather than id 2,
        // which most other catalog APIs here use.
        fun createGetPopularApplicationsUseCase(component: JalnoTroComponent2): GetPopularApplicationsUseCaseImpl =
            GetPopularApplicationsUseCaseImpl(component.createApplicationsApi(), component.createSafeLauncher())

        // Wraps the application context in app.context.ContextHolder; a new holder per call.
        fun createContextHolder(component: JalnoTroComponent2): ContextHolder = ContextHolder(component.contextHolder.context)

        /** The alarm scheduler of the RTK wizard over the application context. */
        fun createContextHolderImpl(component: JalnoTroComponent2): ContextHolderImpl =
            ContextHolderImpl(component.contextHolder.context)

        // Wraps the shared StoreUpdateManager (id 30), so every instance of this use case drives
        // the same manager.
        fun createStoreUpdateInstallUseCase(component: JalnoTroComponent2): StoreUpdateManagerInstallUseCaseImpl =
            StoreUpdateManagerInstallUseCaseImpl(component.storeUpdateManagerProvider.get() as StoreUpdateManager)

        /** The shared store of the last notification-permission request time (id 71). */
        @Suppress("UNCHECKED_CAST")
        fun createVoidCallbackProvider(component: JalnoTroComponent2): Provider<SetLastRequestNotificationPermissionUseCaseImpl> =
            component.lastRequestNotificationPermissionProvider as Provider<SetLastRequestNotificationPermissionUseCaseImpl>

        /** The shared user-settings updater (id 73), which the notification-permission screen switches promotions with. */
        @Suppress("UNCHECKED_CAST")
        fun createBooleanListenerProvider(component: JalnoTroComponent2): Provider<UpdateUserSettingsUseCaseImpl> =
            component.settingsStateProvider as Provider<UpdateUserSettingsUseCaseImpl>

        /** The shared counter of notification-permission requests (id 72). */
        @Suppress("UNCHECKED_CAST")
        fun createCountCallbackProvider(component: JalnoTroComponent2): Provider<IncrementCountRequestNotificationPermissionUseCaseImpl> =
            component.incrementNotificationPermissionProvider as Provider<IncrementCountRequestNotificationPermissionUseCaseImpl>

        // Remote changes go through the user settings API on the id 40 Retrofit, and local state
        // is saved through createSaveJalnoTroSettingStateUseCase() into the settings storage (id
        // 32).
        fun createUpdateUserSettingsFlowUseCase(component: JalnoTroComponent2): UpdateUserSettingsFlowUseCaseImpl =
            UpdateUserSettingsFlowUseCaseImpl(component.createSafeLauncher(), component.createSaveJalnoTroSettingStateUseCase(),
                component.createUserSettingsApi())

        // The receipt URL comes from the payment private API on the id 2 Retrofit.
        fun createGetReceiptDownloadUrlUseCase(component: JalnoTroComponent2): GetReceiptDownloadUrlUseCaseImpl {
            return GetReceiptDownloadUrlUseCaseImpl(component.createSafeLauncher(), component.createPaymentPrivateApi())
        }

        // Wraps the store that remoteAppConfigDataStore() returns, the one the save and get remote
        // settings use cases also use.
        fun createRemoteSettingsStore(component: JalnoTroComponent2): RemoteSettingsStore {
            return RemoteSettingsStore(component.remoteAppConfigDataStore())
        }

        // Uses only the default SubscriptionsApi on the id 2 Retrofit, not the two-entry registry
        // from createSubscriptionsApi().
        fun createGetSdkSubscriptionUseCase(component: JalnoTroComponent2): GetSdkSubscriptionUseCaseImpl {
            return GetSdkSubscriptionUseCaseImpl(component.createSafeLauncher(), ((component.retrofitProvider.get()) as Retrofit).create(SubscriptionsApi::class.java).also { Preconditions.checkNotNullFromProvides(it) })
        }

        // The collection type is parsed with the shared Gson (id 4) from the values
        // createGetRemoteSettingsUseCase() reads.
        fun createGetSearchCollectionTypeUseCase(component: JalnoTroComponent2): GetSearchCollectionTypeUseCaseImpl {
            return GetSearchCollectionTypeUseCaseImpl((component.gsonProvider.get() as Gson), component.createGetRemoteSettingsUseCase())
        }

        // Builds its own GetSearchCollectionTypeUseCaseImpl the same way
        // createGetSearchCollectionTypeUseCase does. Its collection APIs map the default
        // collection to the id 40 Retrofit and the developer collection to the id 22 Retrofit.
        fun createSearchSuggestCollectionUseCase(component: JalnoTroComponent2): GetSearchSuggestCollectionUseCaseImpl {
            return GetSearchSuggestCollectionUseCaseImpl(component.createAppsCollectionApis(), component.createSafeLauncher(), GetSearchCollectionTypeUseCaseImpl((component.gsonProvider.get() as Gson), component.createGetRemoteSettingsUseCase()))
        }

        // Same subscription API registry as createChangeSubscriptionStatusUseCase, rebuilt per
        // call.
        fun createGetSubscriptionUseCase(component: JalnoTroComponent2): GetSubscriptionUseCaseImpl {
            return GetSubscriptionUseCaseImpl(component.createSafeLauncher(), component.createSubscriptionsApi())
        }

        // The categories API is created on the id 2 Retrofit.
        fun createGetTopApplicationCategoriesUseCase(component: JalnoTroComponent2): GetTopApplicationCategoriesUseCaseImpl {
            return GetTopApplicationCategoriesUseCaseImpl(component.createApplicationCategoriesApi(), component.createSafeLauncher())
        }

        // Wraps the shared UpdatesManager (id 68).
        fun createUpdatesManagerUseCase(component: JalnoTroComponent2): UpdatesManagerUseCaseImpl {
            return UpdatesManagerUseCaseImpl((component.updatesManagerProvider.get() as UpdatesManager))
        }

        // The purchases list comes from PaymentsApi on the id 2 Retrofit.
        fun createGetUserPurchasesUseCase(component: JalnoTroComponent2): GetUserPurchasesUseCaseImpl {
            return GetUserPurchasesUseCaseImpl(component.createPaymentsApi(), component.createSafeLauncher())
        }

        // Returns GetUserSettingsUseCaseImpl over the user settings API on the id 40 Retrofit.
        fun createUserSettingsRepository(component: JalnoTroComponent2): GetUserSettingsUseCaseImpl {
            return GetUserSettingsUseCaseImpl(component.createUserSettingsApi(), component.createSafeLauncher())
        }

        // html5GamesApi() is created on secondaryRetrofitProvider, which is the id 40 Retrofit.
        fun createWebGamesCollectionByCategoryUseCase(component: JalnoTroComponent2): GetWebGamesCollectionByCategoryUseCaseImpl {
            return GetWebGamesCollectionByCategoryUseCaseImpl(component.html5GamesApi(), component.createSafeLauncher())
        }

        // Uses the same Html5GamesApi on the id 40 Retrofit as the collection-by-category use
        // case.
        fun createWebGamesCategoriesUseCase(component: JalnoTroComponent2): WebGamesCategoriesUseCaseImpl =
            WebGamesCategoriesUseCaseImpl(component.html5GamesApi(), component.createSafeLauncher())

        // html5GameUsersApi() is created on the id 2 Retrofit, unlike html5GamesApi(), which uses
        // id 40.
        fun createPlayedWebGamesHistoryUseCase(component: JalnoTroComponent2): GetPlayedWebGamesHistoryUseCaseImpl =
            GetPlayedWebGamesHistoryUseCaseImpl(component.html5GameUsersApi(), component.createSafeLauncher())

        // Takes the dispatcher from DispatcherFactory, the same factory whose dispatcher the
        // receivers and the app receive as dispatcherDefault.
        fun createEncodeQrCodeUseCase(component: JalnoTroComponent2): EncodeQrCodeUseCaseImpl =
            EncodeQrCodeUseCaseImpl(component.contextHolder.context, DispatcherFactory.provide(component.coroutineModule))

        // Builds the same ContextHolder as createContextHolder, with a non-null check on the
        // context first.
        fun createConnectivityChecker(component: JalnoTroComponent2): ContextHolder {
            return ContextHolder(component.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) })
        }

        // Writes the IssueState store, which UserStorageImpl (id 14) and SubscriptionsManager's
        // count update (id 49) also take through createIssueStateDataStore().
        fun createInvalidateSubscriptionsUseCase(component: JalnoTroComponent2): InvalidateSubscriptionsUseCaseImpl {
            return InvalidateSubscriptionsUseCaseImpl(component.createIssueStateDataStore())
        }

        // The cast to DataStore<UserPreferences> cannot be checked at runtime because of generic
        // erasure. A store with another value type would only fail later, when it is read.
        @Suppress("UNCHECKED_CAST")
        fun createIsEnableOverrideRemoteConfigUseCase(component: JalnoTroComponent2): IsEnableOverrideRemoteConfigUseCaseImpl {
            return IsEnableOverrideRemoteConfigUseCaseImpl((component.clientIdStoreProvider.get() as DataStore<UserPreferences>), DispatcherFactory.provide(component.coroutineModule))
        }

        /** Writes the tutorial flag to the same store createIsVideoScrollTutorialShowedUseCase reads. */
        @Suppress("UNCHECKED_CAST")
        fun createSetVideoScrollTutorialShowedUseCase(component: JalnoTroComponent2): SetVideoScrollTutorialShowedUseCaseImpl =
            SetVideoScrollTutorialShowedUseCaseImpl(component.clientIdStoreProvider.get() as DataStore<UserPreferences>)

        @Suppress("UNCHECKED_CAST")
        fun createIsVideoScrollTutorialShowedUseCase(component: JalnoTroComponent2): IsVideoScrollTutorialShowedUseCaseImpl {
            // Reads the same id 8 store instance that createSetVideoScrollTutorialShowedUseCase
            // writes.
            return IsVideoScrollTutorialShowedUseCaseImpl((component.clientIdStoreProvider.get() as DataStore<UserPreferences>))
        }

        // The context is read and checked twice, once for the launcher and once for
        // ContextProvider. The copy count shares the promotions store with
        // createCancelPromoDmcUseCase.
        fun createLaunchPromoDmcUseCase(component: JalnoTroComponent2): LaunchPromoDmcUseCaseImpl {
            return LaunchPromoDmcUseCaseImpl(component.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) }, DispatcherFactory.provide(component.coroutineModule), CountCopyDmcDataStore(component.couponCopyCountDataStore()), ContextProvider(component.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) }))
        }

        // The token revoke goes through the id 40 Retrofit. The token-store and FCM-sender pair
        // read through overrideRemoteProvider and promoProvider is the same pair
        // saveAuthTokenUseCase() reads under their own names (ids 38, 39). Nothing built here
        // reads userInfoManagerProvider, which keeps id 36, whose UserInfoManager takes this use
        // case, free of a cycle.
        fun createLogoutUseCase(component: JalnoTroComponent2): LogoutUseCaseImpl {
            // The database provider is read three times, once for each DAO: user, user info and
            // analytics. The user clear step repeats clearJalnoTroUserUseCase(). identityTokenRepositoryProvider is
            // handed on through LazyFactory, and its get() is not called here.
            return LogoutUseCaseImpl(component.createStoredAuthTokenUseCase(), RevokeAuthTokenUseCase(((component.authRetrofitProvider.get()) as Retrofit).create(AuthTokenApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }), SaveUserUseCase((component.authCommonProvider.get() as UserStorage)), SaveAuthTokenUseCase((component.overrideRemoteProvider.get() as AppInfoStore), (component.promoProvider.get() as SendFcmTokenUseCase)), DoubleCheck.lazy(component.identityTokenRepositoryProvider as Provider<IdentityTokenRepository>), SaveNumberEnterUseCaseImpl((component.tnpsSdkProvider.get() as TnpsSdk)), ClearJalnoTroUserUseCaseImpl(((component.appDatabaseProvider.get() as AppDatabase)).userDao().also { Preconditions.checkNotNullFromProvides(it) }, DispatcherFactory.provide(component.coroutineModule)), ClearJalnoTroUserInfoUseCaseImpl(((component.appDatabaseProvider.get() as AppDatabase)).userInfoDao().also { Preconditions.checkNotNullFromProvides(it) }, DispatcherFactory.provide(component.coroutineModule)), ClearJalnoTroAnalyticsUseCaseImpl(((component.appDatabaseProvider.get() as AppDatabase)).jalnoTroAnalyticsDao().also { Preconditions.checkNotNullFromProvides(it) }), component.createGetUserUseCase())
        }

        // Each tap use case in this companion gets its own AnalyticsManagerImpl, built fresh by
        // createAnalyticsManager() over the five shared analytics systems.
        fun createAppDetailsTapUseCase(component: JalnoTroComponent2): AppDetailsTapUseCase {
            return AppDetailsTapUseCase(component.createAnalyticsManager())
        }

        // Combines the RTK device id, the phone number flow from the shared UserInfoManager, the
        // client id from the id 8 store, the installation time-window check and the app scope.
        fun createRecordDownloadTapEventUseCase(component: JalnoTroComponent2): RecordDownloadTapEventUseCaseImpl {
            return RecordDownloadTapEventUseCaseImpl(component.createAnalyticsManager(), component.getDeviceIdRtkUseCase(), component.currentUserPhoneFlow(), component.createGetClientIdUseCase(), component.createRtkWizardUseCase(), AppScopeFactory.provide(component.coroutineModule))
        }

        // Delegates to createRecordEventUseCase(), so every call builds a new RecordEventUseCase
        // and a new AnalyticsManagerImpl.
        fun createAnalyticsUseCase(component: JalnoTroComponent2): RecordEventUseCase {
            return component.createRecordEventUseCase()
        }

        fun createItemTapUseCase(component: JalnoTroComponent2): ItemTapUseCaseImpl {
            return ItemTapUseCaseImpl(component.createAnalyticsManager())
        }

        // Takes the same inputs as the download-tap recorder, with the client id and device id in
        // the other order, plus the application context.
        fun createRecordLoginRtkEventUseCase(component: JalnoTroComponent2): RecordLoginRtkEventUseCaseImpl {
            return RecordLoginRtkEventUseCaseImpl(component.createAnalyticsManager(), component.createGetClientIdUseCase(), component.getDeviceIdRtkUseCase(), component.currentUserPhoneFlow(), component.createRtkWizardUseCase(), AppScopeFactory.provide(component.coroutineModule), component.contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) })
        }

        // A UserAnalyticsUseCase over a new AnalyticsManagerImpl.
        fun createAnalyticsOpenEventUseCase(component: JalnoTroComponent2): UserAnalyticsUseCase {
            return UserAnalyticsUseCase(component.createAnalyticsManager())
        }

        // Builds a PurchaseAnalyticsUseCase over a new AnalyticsManagerImpl.
        fun createAnalyticsCloseEventUseCase(component: JalnoTroComponent2): PurchaseAnalyticsUseCase {
            return PurchaseAnalyticsUseCase(component.createAnalyticsManager())
        }

        // An AnalyticsManagerUseCase over a new AnalyticsManagerImpl.
        fun createAnalyticsManagerUseCase(component: JalnoTroComponent2): AnalyticsManagerUseCase {
            return AnalyticsManagerUseCase(component.createAnalyticsManager())
        }
    }

    // The file manager and the zip manager are both rooted at filesDir/timber; createFilesDir()
    // runs once for each. injectApp feeds this manager to the SaveLogTree it installs.
    fun createTimberLogManager(): TimberLogManagerImpl {
        return TimberLogManagerImpl(DispatcherFactory.provide(coroutineModule), FileManagerImpl(File(createFilesDir(), "timber")), ZipManagerImpl(File(createFilesDir(), "timber")))
    }

    // Takes the user DAO from the shared database and DispatcherFactory's dispatcher.
    // clearJalnoTroUserInfoUseCase() passes the IO dispatcher instead.
    override fun clearJalnoTroUserUseCase(): ClearJalnoTroUserUseCaseImpl {
        return ClearJalnoTroUserUseCaseImpl(((appDatabaseProvider.get() as AppDatabase)).userDao().also { Preconditions.checkNotNullFromProvides(it) }, DispatcherFactory.provide(coroutineModule))
    }

    // Sets the one field this receiver has, a ContextUseCaseImpl over the application context.
    override fun inject(receiver: DownloadCompletedBroadcastReceiver) {
        receiver.scheduleCheckUpdatesDownloadedUseCase = ContextUseCaseImpl(contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) })
    }

    // Every field is built at injection time, so each receiver instance gets its own install and
    // confirm use cases, while the package installer (id 26), DownloadAppsManager and Gson under
    // them are the shared singletons.
    override fun inject(receiver: InstallationReceiver) {
        receiver.installAppsUseCase = createInstallAppsUseCase()
        // createRecordEventUseCase() is called twice, so the failure logger and
        // AutoUpdatingStoreEventUseCase each get their own RecordEventUseCase instance.
        receiver.recordInstallErrorEventUseCase = LogInstallFailureUseCaseImpl(SectionsUseCaseFactory.newInstance(commonModule), createRecordEventUseCase(), AutoUpdatingStoreEventUseCase(createRecordEventUseCase()))
        // Builds a new AnalyticsManagerImpl and two install-source use cases on each injection.
        receiver.confirmInstallAppUseCase = confirmInstallAppUseCase()
        // The shared Gson (id 4), lenient and with both feed adapter factories.
        receiver.gson = (gsonProvider.get() as Gson)
        receiver.dispatcherDefault = DispatcherFactory.provide(coroutineModule)
        // A NotificationContextHolder over the application context, new per injection.
        receiver.deleteNotificationUseCase = notificationUseCase()
    }

    // A new AppHolder on every call, each pointing at this same component.
    fun appHolder(): AppHolder {
        return AppHolder(self)
    }

    // Retrofit.create returns a new proxy on every call, so each caller gets its own
    // PaymentPrivateApi object over the id 2 client.
    fun createPaymentPrivateApi(): PaymentPrivateApi {
        return ((retrofitProvider.get()) as Retrofit).create(PaymentPrivateApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    // Combines a new analytics manager with the RTK device id, the user phone flow, the client id
    // and the app scope.
    fun createRecordStoreInstalledEventUseCase(): RecordStoreInstalledEventUseCaseImpl {
        return RecordStoreInstalledEventUseCaseImpl(createAnalyticsManager(), getDeviceIdRtkUseCase(), currentUserPhoneFlow(), createGetClientIdUseCase(), AppScopeFactory.provide(coroutineModule))
    }

    // Gets the application context, checked for null.
    fun createPreApprovalInstallDialogUseCase(): PreApprovalInstallDialogUseCaseImpl {
        return PreApprovalInstallDialogUseCaseImpl(contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) })
    }

    // Created on the id 2 Retrofit. UpdateLastVersionsUseCase, DownloadAppsManager and both
    // bought-apps lookups use it.
    fun createApplicationVersionsApi(): ApplicationVersionsApi {
        return ((retrofitProvider.get()) as Retrofit).create(ApplicationVersionsApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    // Created on the id 40 Retrofit. The popular-apps use case and the four catalog paging
    // factories (ids 60 to 63) take their API from here.
    fun createApplicationsApi(): ApplicationsApi {
        return ((authRetrofitProvider.get()) as Retrofit).create(ApplicationsApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    // Decodes with the shared Gson (id 4); createGetPurchaseSessionUseCase builds its own decoder
    // over the same Gson.
    override fun decodeJwtTokenUseCase(): DecodeJwtTokenUseCaseImpl {
        return DecodeJwtTokenUseCaseImpl((gsonProvider.get() as Gson))
    }

    // PaymentsApi on the id 2 Retrofit.
    fun createPaymentsApi(): PaymentsApi {
        return ((retrofitProvider.get()) as Retrofit).create(PaymentsApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    // Every call builds a new AnalyticsManagerImpl, which includes reading the Android id from
    // Settings.Secure, so code that calls this several times pays that cost each time.
    fun createRecordEventUseCase(): RecordEventUseCase {
        return RecordEventUseCase(createAnalyticsManager())
    }

    // A new launcher per call, with DispatcherFactory's dispatcher and the shared Gson (id 4).
    // Almost every network use case in this file gets its own instance.
    fun createSafeLauncher(): SafeLauncherImpl {
        return SafeLauncherImpl(DispatcherFactory.provide(coroutineModule), (gsonProvider.get() as Gson))
    }

    // Saves into the settings storage through createSettingsStore, an alias of id 32.
    fun createSaveJalnoTroSettingStateUseCase(): SaveJalnoTroSettingStateUseCaseImpl {
        return SaveJalnoTroSettingStateUseCaseImpl(createSafeLauncher(), (createSettingsStore.get() as SettingsStorage))
    }

    // Builds the remote-schedule reader from the shared Gson and a new remote settings reader.
    // injectApp and the update-check worker (id 0) each build their own copy through this method.
    fun createSchedulePeriodicAppsUpdatesWorkerUseCase(): SchedulePeriodicAppsUpdatesWorkerUseCaseImpl {
        // The schedule use case reads its values through createGetRemoteSettingsUseCase() and parses
        // them with the shared Gson.
        return SchedulePeriodicAppsUpdatesWorkerUseCaseImpl(GetRemoteScheduleUpdateAppsUseCaseImpl((gsonProvider.get() as Gson), createGetRemoteSettingsUseCase()), contextHolder.context.also { Preconditions.checkNotNullFromProvides(it) })
    }

    // SdkPaymentPrivateApi on the id 2 Retrofit.
    fun createSdkPaymentsApi(): SdkPaymentPrivateApi {
        return ((retrofitProvider.get()) as Retrofit).create(SdkPaymentPrivateApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }
    }

    // The A-plus metric DAO from the shared database; the upload worker (id 46) calls this twice
    // per run.
    fun createAPlusMetricDao(): APlusMetricDao {
        return ((appDatabaseProvider.get() as AppDatabase)).aPlusMetricDao().also { Preconditions.checkNotNullFromProvides(it) }
    }

    // Each call wraps the shared StoreUpdateManager from id 30 in a new use case.
    fun createStoreUpdateUseCase(): StartUpdateBazarUseCaseImpl {
        // The store update manager comes from its provider, so repeated calls wrap whatever
        // instance storeUpdateManagerProvider returns.
        return StartUpdateBazarUseCaseImpl((storeUpdateManagerProvider.get() as StoreUpdateManager))
    }

    // ImmutableMap.of would throw on a duplicate key; the two keys here are distinct
    // SubscriptionDataType constants. Both APIs are created on the id 2 Retrofit, whose provider
    // is read twice and returns the same instance.
    fun createSubscriptionsApi(): ApiRegistry {
        return ApiRegistry(ImmutableMap.of(SubscriptionDataType.Subscription, ((retrofitProvider.get()) as Retrofit).create(SubscriptionsDefaultPrivateApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }, SubscriptionDataType.APlus, ((retrofitProvider.get()) as Retrofit).create(SubscriptionsAPlusPrivateApi::class.java).also { Preconditions.checkNotNullFromProvides(it) }))
    }


    // The same provider as dataStoreProvider (id 8); clientIdProvider() reads the client id store
    // through it.
    lateinit var clientIdDataStoreProvider: Provider<*>
    // The same provider as authRetrofitProvider (id 40); the user settings and web games APIs are
    // built on it.
    lateinit var secondaryRetrofitProvider: Provider<*>
    // Ids 16, 19, 20, 21 and 24 fill the first to fifth analytics systems, which
    // createAnalyticsManager() puts under the YANDEX, FIREBASE, MTS, JALNOTRO and APPS_FLAYER keys
    // in that order.
    lateinit var firstAnalyticsSystemProvider: Provider<*>
    lateinit var secondAnalyticsSystemProvider: Provider<*>
    lateinit var thirdAnalyticsSystemProvider: Provider<*>
    lateinit var fourthAnalyticsSystemProvider: Provider<*>
    lateinit var fifthAnalyticsSystemProvider: Provider<*>
    // Id 32, the app settings storage over the Room app-setting DAO. createSettingsStore and
    // settingsRepositoryProvider are the same provider.
    lateinit var settingsStorageProvider: Provider<*>
    // Id 35, the RTK info storage over the context's rtkInfoDataStore, read by
    // getDeviceIdRtkUseCase().
    lateinit var rtkInfoStorageProvider: Provider<*>
    // Id 39, the FCM token sender. promoProvider is this same provider.
    lateinit var sendFcmTokenUseCaseProvider: Provider<*>
    // Id 76, the downloads-notified storage shared by AppsManager, the notification manager and
    // confirmInstallAppUseCase().
    lateinit var notifiedDownloadStorageProvider: Provider<*>
    lateinit var bindingProvider1: Provider<*>
    lateinit var bindingProvider2: Provider<*>
    lateinit var bindingProvider3: Provider<*>
    lateinit var bindingProvider4: Provider<*>
    lateinit var bindingProvider5: Provider<*>
    lateinit var bindingProvider6: Provider<*>
    lateinit var bindingProvider7: Provider<*>
    lateinit var bindingProvider8: Provider<*>
    lateinit var bindingProvider9: Provider<*>
    lateinit var bindingProvider10: Provider<*>
    lateinit var bindingProvider11: Provider<*>
    lateinit var bindingProvider12: Provider<*>
    lateinit var bindingProvider13: Provider<*>
    lateinit var bindingProvider14: Provider<*>
    lateinit var bindingProvider15: Provider<*>
    lateinit var bindingProvider16: Provider<*>

	// The five systems are shared singletons, but the manager and every helper below are built new
	// on each call. Each caller of this method therefore holds its own manager over the same
	// systems.
	fun createAnalyticsManager(): AnalyticsManagerImpl {
		// Each event goes to the systems its frameworks name, looked up in this map.
		val analyticsSystems: ImmutableMap<AnalyticsFramework, AnalyticsSystem> = ImmutableMap.of(
			AnalyticsFramework.YANDEX, firstAnalyticsSystemProvider.get() as AnalyticsSystem,
			AnalyticsFramework.FIREBASE, secondAnalyticsSystemProvider.get() as AnalyticsSystem,
			AnalyticsFramework.MTS, thirdAnalyticsSystemProvider.get() as AnalyticsSystem,
			AnalyticsFramework.JALNOTRO, fourthAnalyticsSystemProvider.get() as AnalyticsSystem,
			AnalyticsFramework.APPS_FLAYER, fifthAnalyticsSystemProvider.get() as AnalyticsSystem,
		)
		// A new GetUserUseCaseImpl over the shared user storage (id 14).
		val getUserUseCase = createGetUserUseCase()
		val holder = contextHolder
		val application = holder.context
		Preconditions.checkNotNullFromProvides(application)
		// Settings.Secure.getString is a Java method, so its result is a platform type; assigning
		// it to the non-null String makes Kotlin insert a check that throws NullPointerException
		// if the platform returns null.
		val androidId: String = Settings.Secure.getString(application.contentResolver, "android_id")
		val deviceInfo = DeviceInfo(androidId)
		val getRemoteSettingsUseCase = createGetRemoteSettingsUseCase()
		// The Firebase payload is derived from the remote settings read through a new
		// GetRemoteSettingsUseCaseImpl.
		val getFirebasePayloadUseCase = GetFirebasePayloadUseCaseImpl(getRemoteSettingsUseCase)
		val context = holder.context
		Preconditions.checkNotNullFromProvides(context)
		val appsFlyerLib = appsFlyerLibProvider.get() as AppsFlyerLib
		// The install id is read through the shared AppsFlyerLib instance (id 25).
		val getAppsFlyerInstallIdUseCase = GetAppsFlyerInstallIdUseCase(context, appsFlyerLib)
		val appScope = AppScopeFactory.provide(coroutineModule)
		return AnalyticsManagerImpl(
			analyticsSystems,
			getUserUseCase,
			deviceInfo,
			getFirebasePayloadUseCase,
			getAppsFlyerInstallIdUseCase,
			appScope,
		)
	}

	/** Cancels the downloaded-updates notification through the application context. */
	fun notificationUseCase(): NotificationContextHolder = NotificationContextHolder(contextHolder.context)

	// Combines the versions API on the id 2 Retrofit, a new safe launcher, a holder over the
	// last-versions DAO and the device density. The update-check worker (id 0) and UpdatesManager
	// (id 68) each build their own instance through this method.
	fun createUpdateLastVersionsUseCase(): UpdateLastVersionsUseCaseImpl {
		val applicationVersionsApi = createApplicationVersionsApi()
		val safeLauncher = createSafeLauncher()
		val database = appDatabaseProvider.get() as AppDatabase
		val dao = database.lastVersionsDao()
		Preconditions.checkNotNullFromProvides(dao)
		val lastVersionsDaoHolder = LastVersionsDaoHolder(dao)
		val deviceDensityUseCase = createDeviceDensityUseCase()
		return UpdateLastVersionsUseCaseImpl(applicationVersionsApi, safeLauncher, lastVersionsDaoHolder, deviceDensityUseCase)
	}

	// Called separately by ids 16 and 20, so those two systems each get their own session manager
	// over whatever analyticsSessionDataStore returns.
	fun createAnalyticsSessionManager(): AnalyticsSessionManagerImpl {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		val dataStore = application.analyticsSessionDataStore
		Preconditions.checkNotNullFromProvides(dataStore)
		return AnalyticsSessionManagerImpl(dataStore)
	}

	// Created on secondaryRetrofitProvider, which is the id 40 Retrofit.
	fun createUserSettingsApi(): UserSettingsApi {
		val retrofit = secondaryRetrofitProvider.get() as Retrofit
		val api: UserSettingsApi = retrofit.create(UserSettingsApi::class.java)
		Preconditions.checkNotNullFromProvides(api)
		return api
	}

	// Each authenticating client (ids 2 and 40) calls this once when it is built, so each has its
	// own authenticator object over the one shared AuthManager.
	fun jalnoTroAuthenticator(): JalnoTroAuthenticator {
		val authManager = authManagerProvider.get() as AuthManager
		val ioDispatcher = IoDispatcherFactory.provide(coroutineModule)
		return JalnoTroAuthenticator(authManager, ioDispatcher)
	}

	// Created on the id 40 Retrofit through secondaryRetrofitProvider.
	fun html5GamesApi(): Html5GamesApi {
		val retrofit = secondaryRetrofitProvider.get() as Retrofit
		val api: Html5GamesApi = retrofit.create(Html5GamesApi::class.java)
		Preconditions.checkNotNullFromProvides(api)
		return api
	}

	// Each client gets its own interceptor, which reads the stand set through a new
	// GetStandSetUseCase over the context's standSetDataStore on the IO dispatcher.
	fun baseUrlInterceptor(): BaseUrlInterceptor {
		val getStandSetUseCase = GetStandSetUseCase(contextHolder.context.standSetDataStore)
		val ioDispatcher = IoDispatcherFactory.provide(coroutineModule)
		return BaseUrlInterceptor(getStandSetUseCase, ioDispatcher)
	}

	// PagesApi on the id 2 Retrofit.
	fun createPagesApi(): PagesApi {
		val retrofit = retrofitProvider.get() as Retrofit
		val api: PagesApi = retrofit.create(PagesApi::class.java)
		Preconditions.checkNotNullFromProvides(api)
		return api
	}

	// ApplicationCategoriesApi on the id 2 Retrofit.
	fun createApplicationCategoriesApi(): ApplicationCategoriesApi {
		val retrofit = retrofitProvider.get() as Retrofit
		val api: ApplicationCategoriesApi = retrofit.create(ApplicationCategoriesApi::class.java)
		Preconditions.checkNotNullFromProvides(api)
		return api
	}

	// Built with the builder's defaults from the application context; each of the three clients
	// gets its own instance.
	fun httpInspectorInterceptor(): ChuckerInterceptor {
		val context = contextHolder.context
		Preconditions.checkNotNullFromProvides(context)
		return ChuckerInterceptor.Builder(context).build()
	}

	// Reads the client id through a new GetClientIdUseCaseImpl over the id 8 store, on the IO
	// dispatcher.
	fun clientIdInterceptor(): ClientIdInterceptor {
		val getClientIdUseCase = createGetClientIdUseCase()
		val ioDispatcher = IoDispatcherFactory.provide(coroutineModule)
		return ClientIdInterceptor(getClientIdUseCase, ioDispatcher)
	}

	@Suppress("UNCHECKED_CAST")
	fun clientIdProvider(): ClientIdProviderImpl {
		// The unchecked cast relies on id 8 producing a DataStore<UserPreferences>; erasure keeps
		// a wrong type from failing here.
		return ClientIdProviderImpl(clientIdDataStoreProvider.get() as DataStore<UserPreferences>)
	}

	/**
	 * Builds a fresh AnalyticsManagerImpl and resolves createInstallSourceDao() twice, once for
	 * reading and once for clearing the install source. Any per-call cost of those factories is
	 * paid each time this use case is created.
	 */
	fun confirmInstallAppUseCase(): ConfirmInstallAppUseCaseImpl {
		// The notified-download storage (id 76) and DownloadAppsManager (id 13) are the shared
		// singletons; the analytics manager and both install-source use cases are new.
		return ConfirmInstallAppUseCaseImpl(
			notifiedDownloadStorageProvider.get() as NotifiedDownloadStorage,
			downloadAppsManagerProvider.get() as DownloadAppsManager,
			createAnalyticsManager(),
			GetInstallSourceUseCaseImpl(createInstallSourceDao()),
			ClearInstallSourceUseCaseImpl(createInstallSourceDao()),
			getDeviceIdRtkUseCase(),
			currentUserPhoneFlow(),
			createGetClientIdUseCase(),
			AutoUpdatingStoreEventUseCase(createRecordEventUseCase()),
		)
	}

	// Each DataStore accessor in this file reads an extension property on the application context
	// and checks the result for null. Whether two calls share one store depends on that property,
	// not on this method.
	fun createNotificationSettingsDataStore(): DataStore<PermissionState> {
		val context = contextHolder.context
		Preconditions.checkNotNullFromProvides(context)
		val value: DataStore<PermissionState> = context.notificationSettingsDataStore
		Preconditions.checkNotNullFromProvides(value)
		return value
	}

	// The store of A-plus banner visibility, read the same way through the context's
	// aplusDataStore.
	fun createAplusSettingsStore(): DataStore<BannerVisibility> {
		val context = contextHolder.context
		Preconditions.checkNotNullFromProvides(context)
		val value: DataStore<BannerVisibility> = context.aplusDataStore
		Preconditions.checkNotNullFromProvides(value)
		return value
	}

	// The UpdateInfo store behind the store-update storage (id 31) and the downloaded-updates
	// notified flags of ids 12 and 13.
	fun updateInfoDataStore(): DataStore<UpdateInfo> {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		val value: DataStore<UpdateInfo> = application.bazarUpdateDataStore
		Preconditions.checkNotNullFromProvides(value)
		return value
	}

	/**
	 * The auth server's Retrofit (id 40, whose requests go out without a token when none is stored).
	 */
	override fun retrofit(): Retrofit {
		// Returns the id 40 Retrofit itself, the instance shared with every other user of
		// authRetrofitProvider.
		return authRetrofitProvider.get() as Retrofit
	}

	// The promotions store behind both promo use cases in the companion.
	fun couponCopyCountDataStore(): DataStore<CouponCopyCount> {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		val value: DataStore<CouponCopyCount> = application.promotionsStore
		Preconditions.checkNotNullFromProvides(value)
		return value
	}

	// A new builder per call, each holding this component.
	override fun retainedComponentBuilder(): RetainedComponentBuilder {
		return RetainedComponentBuilder(self)
	}

	/** Each service gets its own service-level injector over this graph. */
	override fun serviceComponentBuilder(): ServiceComponentBuilder = object : ServiceComponentBuilder {
		// The Service argument is not kept; the builder returns itself, so every service ends up
		// with a ServiceInjector over this same component.
		override fun service(service: Service): ServiceComponentBuilder = this

		override fun build(): dagger.hilt.android.components.ServiceComponent = ServiceInjector(self)
	}

	// Backing store for remote config: the get, save and load remote settings use cases and
	// RemoteSettingsStore all reach it through this method.
	fun remoteAppConfigDataStore(): DataStore<RemoteAppConfig> {
		val context = contextHolder.context
		Preconditions.checkNotNullFromProvides(context)
		val value: DataStore<RemoteAppConfig> = context.remoteConfigDataStore
		Preconditions.checkNotNullFromProvides(value)
		return value
	}

	// Delegates to createStoredAuthTokenUseCase(), so each call builds a new reader over the
	// shared token store (id 38) and user storage (id 14).
	override fun getStoredAuthTokenUseCase(): GetStoredAuthTokenUseCaseImpl {
		return createStoredAuthTokenUseCase()
	}

	// The store of already-sent AppsFlyer event names, read by id 24's get and save use cases.
	fun eventNamesDataStore(): DataStore<EventNames> {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		val value: DataStore<EventNames> = application.afSentEventsDataStore
		Preconditions.checkNotNullFromProvides(value)
		return value
	}

	// Pairs the user settings API on the id 40 Retrofit with the local settings save into id 32,
	// each with its own safe launcher.
	override fun syncUserSettingsUseCase(): SyncUserSettingsUseCaseImpl {
		val saveSettingStateUseCase = createSaveJalnoTroSettingStateUseCase()
		val userSettingsApi = createUserSettingsApi()
		val safeLauncher = createSafeLauncher()
		return SyncUserSettingsUseCaseImpl(safeLauncher, saveSettingStateUseCase, userSettingsApi)
	}

	// The subscriptions IssueState store; UserStorageImpl, SubscriptionsManager and
	// createInvalidateSubscriptionsUseCase share it through this accessor.
	fun createIssueStateDataStore(): DataStore<IssueState> {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		val value: DataStore<IssueState> = application.subscriptionsDataStore
		Preconditions.checkNotNullFromProvides(value)
		return value
	}

	// Sets both of this receiver's fields: a new pre-approval dialog use case and
	// DispatcherFactory's dispatcher.
	override fun inject(receiver: PreapprovalReceiver) {
		receiver.preApprovalInstallDialogUseCase = createPreApprovalInstallDialogUseCase()
		receiver.dispatcherDefault = DispatcherFactory.provide(coroutineModule)
	}

	// Builds the same NotificationContextHolder class as notificationUseCase(), but checks the
	// context for null first; createInstallAppsUseCase() uses this one.
	fun createNotificationContextProvider(): NotificationContextProvider {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		return NotificationContextHolder(application)
	}

	// Takes the token store (id 38) and FCM sender (id 39), the same pair logout reads through
	// overrideRemoteProvider and promoProvider.
	override fun saveAuthTokenUseCase() = SaveAuthTokenUseCase(authTokenStoreProvider.get() as AppInfoStore, sendFcmTokenUseCaseProvider.get() as SendFcmTokenUseCase)

	// Saves into the shared user storage (id 14).
	override fun saveUserUseCase() = SaveUserUseCase(userStorageProvider.get() as UserStorage)

	// Every call wraps the provider in a new Lazy, but since id 41 is behind DoubleCheck, all of
	// them yield the same repository.
	override fun identityTokenRepository(): Lazy<IdentityTokenRepository> = DoubleCheck.lazy(identityTokenRepositoryProvider as Provider<IdentityTokenRepository>)

	// Wraps the shared TNPS SDK (id 42).
	override fun saveNumberEnterUseCase() = SaveNumberEnterUseCaseImpl(tnpsSdkProvider.get() as TnpsSdk)

	// Returns the id 14 user storage through the idTokenStoreProvider alias.
	override fun userRepository(): UserStorage = idTokenStore()

	// Built fresh per call over the application context.
	override fun isNeedRequestSystemPermissionsUseCase() = SystemPermissionsChecker(ProviderSet(PermissionEditorOpener(contextHolder.context)))

	// IoDispatcherFactory's dispatcher for this module; the same factory backs ioDispatcher() and
	// every IO dispatcher given out in this file.
	override fun dispatcherIo(): CoroutineDispatcher = IoDispatcherFactory.provide(coroutineModule)

	// The main dispatcher; coroutineDispatcher() and getDispatcher() return the same factory's
	// result.
	override fun dispatcherMain(): CoroutineDispatcher = MainDispatcherFactory.provide(coroutineModule)

	// PurchaseComponent, which the SDK pay service reads from the application
	override fun getPurchaseSubscriptionSdkUseCase() = startPurchaseSubscriptionSdkUseCase()

	// Delegates to startPurchaseSdkUseCase(), a new instance per call.
	override fun getPurchaseSdkUseCase() = startPurchaseSdkUseCase()

	// Delegates to isNeedRequestSystemPermissionsUseCase(), so each call builds a new checker.
	override fun getSystemPermissionsChecker() = isNeedRequestSystemPermissionsUseCase()

	// Returns MainDispatcherFactory's dispatcher through coroutineDispatcher(), the same value
	// getDispatcher() returns, not AppScopeFactory's scope.
	override fun getAppScope(): CoroutineDispatcher = coroutineDispatcher()

	override fun getDispatcher(): CoroutineDispatcher = dispatcherMain()

	// Delegates to syncNotificationChannelCreator().
	override fun createAuthServiceNotificationChannelUseCase() = syncNotificationChannelCreator()

	// Builds a channel creator over the application context, checked for null.
	fun syncNotificationChannelCreator(): SyncNotificationChannelCreator {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		return SyncNotificationChannelCreator(application)
	}

	// Html5GameUsersApi on the id 2 Retrofit.
	fun html5GameUsersApi(): Html5GameUsersApi {
		val retrofit = retrofitProvider.get() as Retrofit
		val api: Html5GameUsersApi = retrofit.create(Html5GameUsersApi::class.java)
		Preconditions.checkNotNullFromProvides(api)
		return api
	}

	// Delegates to createGetUserUseCase().
	fun getUserUseCase(): GetUserUseCaseImpl {
		return createGetUserUseCase()
	}

	// Reads app settings from the id 32 storage with a new safe launcher. StoreUpdateManager and
	// workers 29 and 34 build their own through this method.
	fun createGetJalnoTroSettingsUseCase(): GetJalnoTroSettingsUseCaseImpl {
		return GetJalnoTroSettingsUseCaseImpl(createSafeLauncher(), settingsStorageProvider.get() as SettingsStorage)
	}

	// Returns the id 39 singleton itself.
	fun sendFcmTokenUseCase(): SendFcmTokenUseCase {
		return sendFcmTokenUseCaseProvider.get() as SendFcmTokenUseCase
	}

	// Wraps a new ClientIdProviderImpl over the id 8 store.
	fun createGetClientIdUseCase(): GetClientIdUseCaseImpl {
		return GetClientIdUseCaseImpl(clientIdProvider())
	}

	// Delegates to createGetPurchaseOrderUseCase().
	override fun getPurchaseOrderUseCase(): GetPurchaseOrderUseCaseImpl {
		return createGetPurchaseOrderUseCase()
	}

	// Wraps the shared UserInfoManager (id 36); support config, the install-store worker path and
	// deeplink chat all read user info through this.
	fun createUserInfoFlow(): UserInfoFlowImpl {
		return UserInfoFlowImpl(userInfoManagerProvider.get() as UserInfoManager)
	}

	// Application context, DispatcherFactory's dispatcher and a new safe launcher, the same inputs
	// as startPurchaseSdkUseCase().
	fun startPurchaseSubscriptionSdkUseCase(): StartPurchaseSubscriptionSdkUseCaseImpl {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		val dispatcher = DispatcherFactory.provide(coroutineModule)
		val safeLauncher = createSafeLauncher()
		return StartPurchaseSubscriptionSdkUseCaseImpl(application, dispatcher, safeLauncher)
	}

	// Wraps the same UserInfoManager as createUserInfoFlow(); the RTK and install analytics use
	// cases read the phone number through it.
	fun currentUserPhoneFlow(): CurrentUserPhoneFlowImpl {
		return CurrentUserPhoneFlowImpl(userInfoManagerProvider.get() as UserInfoManager)
	}

	fun ioDispatcher(): DispatcherProvider {
		return IoDispatcherFactory.provide(coroutineModule)
	}

	/**
	 * Shared by createAnalyticsManager() and getUserUseCase(). Both read the single UserStorage from
	 * userStorageProvider.
	 */
	fun createGetUserUseCase(): GetUserUseCaseImpl {
		return GetUserUseCaseImpl(userStorageProvider.get() as UserStorage)
	}

	// Application context, DispatcherFactory's dispatcher and a new safe launcher.
	fun startPurchaseSdkUseCase(): StartPurchaseSdkUseCaseImpl {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		val dispatcher = DispatcherFactory.provide(coroutineModule)
		val safeLauncher = createSafeLauncher()
		return StartPurchaseSdkUseCaseImpl(application, dispatcher, safeLauncher)
	}

	// Wraps the application context; the last-versions update and download path lookups use it.
	fun createDeviceDensityUseCase(): DeviceDensityUseCase {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		return DeviceDensityUseCase(application)
	}

	// Takes the user-info DAO from the shared database with the IO dispatcher.
	override fun clearJalnoTroUserInfoUseCase(): ClearJalnoTroUserInfoUseCaseImpl {
		val database = appDatabaseProvider.get() as AppDatabase
		val appInfoDao = database.userInfoDao()
		Preconditions.checkNotNullFromProvides(appInfoDao)
		val ioDispatcher = IoDispatcherFactory.provide(coroutineModule)
		return ClearJalnoTroUserInfoUseCaseImpl(appInfoDao, ioDispatcher)
	}

	// Combines the application context, a device id reader over the context, the shared RTK info
	// storage (id 35), the IO dispatcher and a new SectionsUseCaseFactory result.
	fun getDeviceIdRtkUseCase(): GetDeviceIdRtkUseCaseImpl {
		val holder = contextHolder
		val application = holder.context
		Preconditions.checkNotNullFromProvides(application)
		val readerContext = holder.context
		Preconditions.checkNotNullFromProvides(readerContext)
		val deviceIdReader = InstallerDeviceIdReader(readerContext)
		val supportRtkStorage = rtkInfoStorageProvider.get() as RtkInfoStorage
		val dispatcherProvider = IoDispatcherFactory.provide(coroutineModule)
		val logger = SectionsUseCaseFactory.newInstance(commonModule)
		return GetDeviceIdRtkUseCaseImpl(application, deviceIdReader, supportRtkStorage, dispatcherProvider, logger)
	}

	// Sets this receiver's one field with a new store-installed event recorder.
	override fun inject(receiver: RtkAlarmManagerReceiver) {
		receiver.recordStoreInstalledRtkEventUseCase = createRecordStoreInstalledEventUseCase()
	}

	// Both payment APIs come from the id 2 Retrofit; a new safe launcher per call.
	fun createGetPurchaseOrderUseCase(): GetPurchaseOrderUseCaseImpl {
		val paymentPrivateApi = createPaymentPrivateApi()
		val sdkPaymentPrivateApi = createSdkPaymentsApi()
		val safeLauncher = createSafeLauncher()
		return GetPurchaseOrderUseCaseImpl(safeLauncher, paymentPrivateApi, sdkPaymentPrivateApi)
	}

	// Sets the receiver's context holder to a new ContextHolderImpl over the application context.
	override fun inject(receiver: BootCompleteReceiver) {
		val application = contextHolder.context
		Preconditions.checkNotNullFromProvides(application)
		receiver.contextHolder = ContextHolderImpl(application)
	}

    // Id 7, the snake_case Gson, read only by createHttpLogInterceptor().
    lateinit var logGsonProvider: Provider<*>
    // The same provider as dataStoreProvider (id 8). The login-by-email flag and the override
    // check in injectApp read through this name.
    lateinit var settingsDataStoreProvider: Provider<*>
    // The same provider as retrofitProvider (id 2), used for the payment session APIs.
    lateinit var paymentRetrofitProvider: Provider<*>
    // Worker factory providers: ids 0, 12, 27, 29, 33, 34, 44, 45 and 46. injectApp maps each to
    // its worker class name.
    lateinit var checkAppUpdateWorkerProvider: Provider<*>
    // The same provider as userStorageProvider (id 14).
    lateinit var idTokenStoreProvider: Provider<*>
    lateinit var apiProvider: Provider<*>
    // The same provider as publicRetrofitProvider (id 22), used for the developer collection API.
    lateinit var developerRetrofitProvider: Provider<*>
    lateinit var checkAppUpdatesDownloadedWorkerProvider: Provider<*>
    lateinit var checkDownloadingUpdateWorkerProvider: Provider<*>
    lateinit var checkInstallStoreUpdateWorkerProvider: Provider<*>
    lateinit var checkInstalledPackagesUpdateWorkerProvider: Provider<*>
    // Id 38, the auth token storage over the Room auth-token DAO. overrideRemoteProvider is the
    // same provider.
    lateinit var authTokenStoreProvider: Provider<*>
    // The same provider as authRetrofitProvider (id 40), used for the default collection API.
    lateinit var defaultRetrofitProvider: Provider<*>
    lateinit var checkStoreUpdateWorkerProvider: Provider<*>
    lateinit var sendInternalPushWorkerProvider: Provider<*>
    lateinit var syncJalnoTroAnalyticsWorkerProvider: Provider<*>
    lateinit var uploadAPlusMetricsWorkerProvider: Provider<*>
    // Id 48, the AppsFlyer initializer that injectApp stores on the app.
    lateinit var appsFlyerInitializerProvider: Provider<*>
    // Id 49, one SubscriptionsManager read by checkIssuesSubscriptionsCountUseCase().
    lateinit var subscriptionsManagerProvider: Provider<*>
    // Id 66, the support settings store made with its own KeyStoreCipher.
    lateinit var eltebexDataStoreProvider: Provider<*>
    lateinit var configProvider: Provider<*>

    // Builds a two-entry map of session APIs, Subscription to the apps API and APlus to the A-plus
    // API, both on the id 2 Retrofit through paymentRetrofitProvider. Each call creates both
    // proxies again.
    fun createGetPurchaseSessionUseCase(): GetPurchaseSessionUseCaseImpl {
        val type = SubscriptionDataType.Subscription
        val retrofit = paymentRetrofitProvider.get() as Retrofit
        val appsApi: SubscriptionSessionApi = retrofit.create(PaymentAppsSubscriptionPrivateApi::class.java)
        Preconditions.checkNotNullFromProvides(appsApi)
        val type1 = SubscriptionDataType.APlus
        val retrofit1 = paymentRetrofitProvider.get() as Retrofit
        val aPlusApi: SubscriptionSessionApi = retrofit1.create(PaymentAPlusSubscriptionPrivateApi::class.java)
        Preconditions.checkNotNullFromProvides(aPlusApi)
        val map = ImmutableMap.of(type, appsApi, type1, aPlusApi)
        val subscriptionApiSource = SubscriptionApis(map)
        val paymentPrivateApi = createPaymentPrivateApi()
        val sdkPaymentPrivateApi = createSdkPaymentsApi()
        val safeLauncher = createSafeLauncher()
        // The SSO id token is derived from the stored tokens (id 38) and user storage (id 14)
        // through a new reader.
        val storedAuthTokenUseCase = createStoredAuthTokenUseCase()
        val ssoIdTokenUseCase = GetSsoIdTokenUseCaseImpl(storedAuthTokenUseCase)
        val testSsoIdTokenUseCase = GetTestSsoIdTokenUseCaseImpl()
        val gson = gsonProvider.get() as Gson
        val decodeJwtUseCase = DecodeJwtTokenUseCaseImpl(gson)
        // Validation decodes the JWT with the shared Gson (id 4), through a decoder built just for
        // this use case.
        val validateOpenIdTokenUseCase = ValidateOpenIdTokenUseCaseImpl(decodeJwtUseCase)
        return GetPurchaseSessionUseCaseImpl(
            subscriptionApiSource,
            paymentPrivateApi,
            sdkPaymentPrivateApi,
            safeLauncher,
            ssoIdTokenUseCase,
            testSsoIdTokenUseCase,
            validateOpenIdTokenUseCase
        )
    }

    // Main dispatcher; getAppScope() and getDispatcher() both end up here.
    fun coroutineDispatcher(): CoroutineDispatcher {
        return MainDispatcherFactory.provide(coroutineModule)
    }

    // Reads the remote config store with a new safe launcher. Most remote-config readers in this
    // file, from analytics to install config, build their own through this method.
    fun createGetRemoteSettingsUseCase(): GetRemoteSettingsUseCaseImpl {
        return GetRemoteSettingsUseCaseImpl(remoteAppConfigDataStore(), createSafeLauncher())
    }

    // Returns the id 38 singleton.
    fun authTokenStore(): AppInfoStore {
        return authTokenStoreProvider.get() as AppInfoStore
    }

    // The stored tokens come from the token storage (id 38) and the id token from the user storage
    // (id 14).
    fun createStoredAuthTokenUseCase(): GetStoredAuthTokenUseCaseImpl {
        return GetStoredAuthTokenUseCaseImpl(
            authTokenStoreProvider.get() as AppInfoStore,
            idTokenStoreProvider.get() as UserStorage
        )
    }

    // Returns the id 14 user storage.
    fun idTokenStore(): UserStorage {
        return idTokenStoreProvider.get() as UserStorage
    }

    // The file manager and the zip manager are both rooted at filesDir/logs. The Mockoon reader
    // parses with the shared Gson (id 4), while the exporter in createHttpLogInterceptor gets the
    // snake_case Gson (id 7).
    fun createHttpLogManager(): HttpLogManagerImpl {
        val dispatcher = IoDispatcherFactory.provide(coroutineModule)
        val filesDir = createFilesDir()
        val logsDir = File(filesDir, "logs")
        val fileManager = FileManagerImpl(logsDir)
        val zipFilesDir = createFilesDir()
        val zipLogsDir = File(zipFilesDir, "logs")
        val zipManager = ZipManagerImpl(zipLogsDir)
        val gson = gsonProvider.get() as Gson
        val mockoonManager = MockoonProjectReader(gson)
        return HttpLogManagerImpl(dispatcher, fileManager, zipManager, mockoonManager)
    }

    // A new StringValueConvertUseCase over the application context.
    fun contextUseCase(): StringValueConvertUseCase {
        val context = contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        return StringValueConvertUseCase(context)
    }

    // Pairs the shared package installer (id 26) with a new InstallAppsManagerDefault and a
    // package-installer config use case over remote settings. StoreUpdateManager (id 30), the
    // notification manager (id 70), the downloaded-updates worker (id 12) and the installation
    // receiver each build their own through this method.
    fun createInstallAppsUseCase(): InstallAppsUseCaseImpl {
        val installer = packageInstallerProvider.get() as InstallAppsManagerPackageInstaller
        val context = contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        val packageInfoUseCase = SectionsUseCaseFactory.newInstance(commonModule)
        val installSourceDao = createInstallSourceDao()
        val saveInstallSourceUseCase = SaveInstallSourceUseCaseImpl(installSourceDao)
        val notificationHelper = createNotificationContextProvider()
        val defaultManager = InstallAppsManagerDefault(context, packageInfoUseCase, saveInstallSourceUseCase, notificationHelper)
        val remoteSettings = createGetRemoteSettingsUseCase()
        val packageInstallerConfigUseCase = GetRemotePackageInstallerConfigUseCaseImpl(remoteSettings)
        val safeLauncher = createSafeLauncher()
        return InstallAppsUseCaseImpl(installer, defaultManager, packageInstallerConfigUseCase, safeLauncher)
    }

    // Always an empty set.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> {
        return ImmutableSet.of<Boolean>()
    }

    // Reads the database provider each time; the install-source use cases of id 26, id 56,
    // confirmInstallAppUseCase() and createInstallAppsUseCase() all get their DAO here.
    fun createInstallSourceDao(): InstallSourceDao {
        val database = appDatabaseProvider.get() as AppDatabase
        val dao = database.installSourceDao()
        Preconditions.checkNotNullFromProvides(dao)
        return dao
    }

    // Takes the analytics DAO from the shared database.
    override fun clearJalnoTroAnalyticsUseCase(): ClearJalnoTroAnalyticsUseCaseImpl {
        val database = appDatabaseProvider.get() as AppDatabase
        val dao = database.jalnoTroAnalyticsDao()
        Preconditions.checkNotNullFromProvides(dao)
        return ClearJalnoTroAnalyticsUseCaseImpl(dao)
    }

    // The app's private files directory; the timber and HTTP log managers place their
    // subdirectories under it.
    fun createFilesDir(): File {
        val context = contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        val filesDir = context.filesDir
        Preconditions.checkNotNullFromProvides(filesDir)
        return filesDir
    }

    /**
     * Builds the same use case as contextUseCase; each call returns a new instance.
     */
    fun appContextUseCase(): StringValueConvertUseCase {
        // A new StringValueConvertUseCase over the application context.
        val context = contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        return StringValueConvertUseCase(context)
    }

    // Wraps the application context; the RTK login and download-tap recorders use it.
    fun createRtkWizardUseCase(): IsWithinTimeInstallationUseCase {
        val context = contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        return IsWithinTimeInstallationUseCase(context)
    }

    // Delegates to createSafeLauncher(), so SwitchingProvider ids get a new launcher each time
    // they call this.
    override fun safeLauncher(): SafeLauncherImpl {
        return createSafeLauncher()
    }

    // Each of the three clients calls this once when it is built, so each gets its own
    // interceptor, exporter and HTTP log manager, all writing under filesDir/logs.
    fun createHttpLogInterceptor(): SaveLogInterceptor {
        val saveLogUseCase = HttpLogMockoonExporter(createHttpLogManager(), logGsonProvider.get() as Gson, PersonalDataKeysProvider())
        return SaveLogInterceptor(saveLogUseCase)
    }

    // The shared SubscriptionsManager (id 49) with a new safe launcher.
    override fun checkIssuesSubscriptionsCountUseCase(): CheckIssuesSubscriptionsCountUseCaseImpl {
        return CheckIssuesSubscriptionsCountUseCaseImpl(
            subscriptionsManagerProvider.get() as SubscriptionsManager,
            createSafeLauncher()
        )
    }

    // Default collections go through the id 40 Retrofit and developer collections through the id
    // 22 Retrofit. The map is rebuilt, and both proxies created again, on each call.
    fun createAppsCollectionApis(): Map<AppsCollectionsType, AppsCollectionApi> {
        val type = AppsCollectionsType.DefaultAppsCollection
        val retrofit = defaultRetrofitProvider.get() as Retrofit
        val defaultApi: AppsCollectionApi = retrofit.create(CollectionPossibleApiDefault::class.java)
        Preconditions.checkNotNullFromProvides(defaultApi)
        val type1 = AppsCollectionsType.DeveloperAppsCollection
        val retrofit1 = developerRetrofitProvider.get() as Retrofit
        val developerApi: AppsCollectionApi = retrofit1.create(CollectionPublicApiDeveloper::class.java)
        Preconditions.checkNotNullFromProvides(developerApi)
        return ImmutableMap.of(type, defaultApi, type1, developerApi)
    }

    /**
     * Shares tnpsSdkProvider with initTnpsSdkUseCase in injectApp.
     */
    fun tnpsSdkUseCase(): TnpsSdkProvider {
        // Wraps the shared TNPS SDK (id 42).
        return TnpsSdkProvider(tnpsSdkProvider.get() as TnpsSdk)
    }

    // Wraps the shared AuthManager (id 3); the internal-push worker (id 44) builds one per run.
    fun createAuthStateUseCase(): AuthStateUseCaseImpl {
        return AuthStateUseCaseImpl(authManagerProvider.get() as AuthManager)
    }

    override fun injectApp(bazar: JalnoTro) {
        // Exactly nine entries follow. ImmutableMap's builder throws at build() if two puts use
        // the same key, so a worker name added twice fails here.
        val workers = ImmutableMap.builderWithExpectedSize<String, Provider<WorkerAssistedFactory<out ListenableWorker>>>(9)
        // Keys must match the workers' fully qualified class names, because the worker factory
        // looks its providers up by the class name WorkManager passes in. A worker class that is
        // renamed or moved without updating its key is no longer found in this map.
        workers.put("ru.jalnotro.update.domain.worker.CheckAppUpdateWorker", checkAppUpdateWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        workers.put("ru.jalnotro.update.domain.worker.CheckAppUpdatesDownloadedWorker", checkAppUpdatesDownloadedWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        workers.put("ru.jalnotro.update.domain.worker.CheckDownloadingUpdateWorker", checkDownloadingUpdateWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        workers.put("ru.jalnotro.update.domain.worker.CheckInstallStoreUpdateWorker", checkInstallStoreUpdateWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        workers.put("ru.jalnotro.update.domain.worker.CheckInstalledPackagesUpdateWorker", checkInstalledPackagesUpdateWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        workers.put("ru.jalnotro.update.domain.worker.CheckStoreUpdateWorker", checkStoreUpdateWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        workers.put("ru.jalnotro.push.domain.worker.SendInternalPushWorker", sendInternalPushWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        workers.put("ru.jalnotro.analytics.domain.worker.SyncJalnoTroAnalyticsWorker", syncJalnoTroAnalyticsWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        workers.put("ru.jalnotro.aplus.domain.worker.UploadAPlusMetricsWorker", uploadAPlusMetricsWorkerProvider as Provider<WorkerAssistedFactory<out ListenableWorker>>)
        val map = workers.build()
        // The factory reads the providers from the map each time a worker is created, and each of
        // those worker-factory providers sits behind SingleCheck.
        bazar.workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(map)
        // Each injected field below is built once here and kept by the app; none is rebuilt later
        // by this component.
        val storeContext: Context = contextHolder.context
        Preconditions.checkNotNullFromProvides(storeContext)
        // Both store-update schedulers get their own GetStandSetUseCase instance rather than a
        // shared one.
        bazar.scheduleStoreUpdateWorker = SchedulePeriodicStoreUpdateWorkerUseCaseImpl(
            context = storeContext,
            getStandSetUseCase = GetStandSetUseCase(storeContext.standSetDataStore)
        )
        val context: Context = contextHolder.context
        Preconditions.checkNotNullFromProvides(context)
        // The install-update schedule is read from remote settings and parsed with gsonProvider's
        // Gson. createGetRemoteSettingsUseCase() builds a new instance for this call.
        bazar.scheduleInstallStoreUpdateWorker = SchedulePeriodicInstallStoreUpdateWorkerUseCaseImpl(
            context = context,
            getRemoteScheduleInstallUpdateAppsUseCase = GetRemoteScheduleInstallUpdateAppsUseCaseImpl(
                getRemoteSettingsUseCase = createGetRemoteSettingsUseCase(),
                gson = gsonProvider.get() as Gson
            ),
            getStandSetUseCase = GetStandSetUseCase(context.standSetDataStore)
        )
        // Built through createSchedulePeriodicAppsUpdatesWorkerUseCase(), the same method the
        // update-check worker (id 0) uses to reschedule itself.
        bazar.scheduleAppsUpdatesWorker = createSchedulePeriodicAppsUpdatesWorkerUseCase()
        // The installed-packages scheduler takes only the context.
        bazar.schedulePeriodicUpdateInstalledPackagesWorkerUseCase = ContextBasedUseCaseImpl(
            context = context
        )
        // The analytics sync scheduler takes only the context.
        bazar.scheduleSyncJalnoTroAnalyticsWorkerUseCase = ScheduleSyncJalnoTroAnalyticsWorkerUseCaseImpl(
            context = context
        )
        // The login-by-email flag is read from the id 8 store through settingsDataStoreProvider,
        // the same store the client id lives in.
        bazar.initWEBSSOUseCase = InitWEBSSOUseCaseImpl(
            context = context,
            isLoginByEmailEnabledUseCase = IsLoginByEmailEnabledUseCaseImpl(
                datastore = settingsDataStoreProvider.get() as DataStore<UserPreferences>
            )
        )
        // Built but not stored anywhere.
        SigningKeyChecker(
            getSigningKeySha256UseCase = AuthContextHolder(
                context = context
            )
        )
        // Built with no arguments.
        bazar.getInstanceTokenUseCase = GetInstanceTokenUseCaseImpl()
        // Reads app settings from the id 32 storage.
        bazar.getJalnoTroSettingsUseCase = createGetJalnoTroSettingsUseCase()
        // DispatcherFactory's dispatcher, the same factory the receivers get their
        // dispatcherDefault from.
        bazar.dispatcherDefault = DispatcherFactory.provide(coroutineModule)
        // Switches the UI mode on the main dispatcher.
        bazar.switchUiModeUseCase = SwitchUiModeUseCaseImpl(
            mainDispatcher = MainDispatcherFactory.provide(coroutineModule)
        )
        // The tree writes through createTimberLogManager(), so timber logs go under
        // filesDir/timber.
        bazar.timberLogTree = SaveLogTree(
            saveTimberLogUseCase = TimberLogHolder(
                timberLogManager = createTimberLogManager()
            )
        )
        // The push-channel use case and its Google-services check each get their own
        // HasGoogleServicesUseCase.
        val pushChannelContext: Context = contextHolder.context
        // The context is read and checked once for the channel use case and again for its
        // Google-services check.
        Preconditions.checkNotNullFromProvides(pushChannelContext)
        val googleServicesContext: Context = contextHolder.context
        Preconditions.checkNotNullFromProvides(googleServicesContext)
        // The channel use case gets its own HasGoogleServicesUseCase; id 39's FCM token source
        // builds yet another.
        bazar.createPushChannelUseCase = PushNotificationChannelImpl(
            pushChannelContext,
            HasGoogleServicesUseCase(
                context = googleServicesContext
            )
        )
        // The topic subscription gets yet another Google-services check instead of reusing the one
        // above.
        val topicContext: Context = contextHolder.context
        Preconditions.checkNotNullFromProvides(topicContext)
        // The topic subscription wraps its own Google-services check over a third context read.
        bazar.subscribeTopicFirebaseUseCase = GoogleServicesCheckHolder(
            hasGoogleServicesUseCase = HasGoogleServicesUseCase(
                context = topicContext
            )
        )
        // Gets the LocaleHelper object itself, the same one the SSO settings use.
        bazar.setupCrashlyticsUseCase = SetupCrashlyticsUseCase(
            localeHelper = LocaleHelper
        )
        // The TNPS init gets a scope from the dispatchers module and the SDK from
        // tnpsSdkProvider. Night mode is resolved on the IO dispatcher from the app settings
        // storage; the client id is the stored device id.
        val scope = AppScopeFactory.provide(coroutineModule)
        // The shared TNPS SDK (id 42); its logger is id 43.
        val sdkCore = tnpsSdkProvider.get() as TnpsSdk
        val nightModeContext: Context = contextHolder.context
        Preconditions.checkNotNullFromProvides(nightModeContext)
        // Night mode is read through the app settings storage (id 32), and the device info through
        // a new DeviceInfoStorageImpl over the context's deviceInfoStore.
        bazar.initTnpsSdkUseCase = InitTnpsSdkUseCaseImpl(
            scope,
            sdkCore,
            IsNightModeUseCaseImpl(
                nightModeContext,
                IoDispatcherFactory.provide(coroutineModule),
                SettingsStorageHolder(settingsStorageProvider.get() as SettingsStorage)
            ),
            GetVersionUseCase(),
            DeviceInfoStorageHolder(DeviceInfoStorageImpl(nightModeContext.deviceInfoStore))
        )
        // Saves into the store remoteAppConfigDataStore() returns. The override flag is read from
        // the id 8 store, the same store createEnableOverrideRemoteConfigUseCase writes through
        // its clientIdStoreProvider alias.
        bazar.loadRemoteSettingsUseCase = LoadRemoteSettingsUseCaseImpl(
            saveRemoteSettingsUseCase = SaveRemoteSettingsUseCaseImpl(
                datastore = remoteAppConfigDataStore()
            ),
            isEnableOverrideRemoteConfigUseCase = IsEnableOverrideRemoteConfigUseCaseImpl(
                dataStore = settingsDataStoreProvider.get() as DataStore<UserPreferences>,
                dispatcherIo = IoDispatcherFactory.provide(coroutineModule)
            )
        )
        // The shared initializer from id 48.
        bazar.initAppsFlayerUseCase = appsFlyerInitializerProvider.get() as AppsFlyerInitializer
        // The image loader setup takes only the context.
        bazar.setupImageLoaderUseCase = CoilImageLoaderSetup(
            context = context
        )
    }

    /**
     * The Eltebex chat bundle combines user info, client id and the stored Eltebex token. Only
     * DeeplinkChatSupportHandler takes it.
     */
    fun createParseDeeplinkUseCase(): ParseDeeplinkUseCaseImpl {
        // The token reader takes the id 66 store, the same store
        // createSaveEltebexClientTokenIdUseCase writes.
        val getEltebexChatBundleUseCase = GetEltebexChatBundleUseCaseImpl(
            GetSupportConfigUseCaseImpl(
                createUserInfoFlow(),
                createGetClientIdUseCase(),
                GetEltebexClientTokenIdUseCaseImpl(eltebexDataStoreProvider.get() as DataStore<UserToken>)
            )
        )
        // ParseDeeplinkUseCaseImpl gets the handlers in this list order. Only the chat handler
        // takes a dependency; the rest are built with no arguments on every call.
        return ParseDeeplinkUseCaseImpl(
            handlers = listOf<DeeplinkHandler>(
                DeeplinkAppDetailsHandler(),
                MarketDetailsDeeplinkMatcher(),
                DeeplinkAppsCollectionHandler(),
                DeeplinkArticleHandler(),
                DeeplinkWebGamesHandler(),
                AplusDeeplinkMatcher(),
                UpdatesDeeplinkMatcher(),
                DownloadedDeeplinkMatcher(),
                PurchasesDeeplinkMatcher(),
                AppUpdateDeeplinkMatcher(),
                DeeplinkChatSupportHandler(
                    getEltebexChatBundleUseCase = getEltebexChatBundleUseCase
                )
            )
        )
    }



    // Id 51, the A-plus paging source factory.
    lateinit var aPlusAppsPagingSourceFactoryProvider: Provider<*>

    // Id 59, the apps-collection paging source factory.
    lateinit var appsCollectionPagingSourceFactoryProvider: Provider<*>

    // Ids 60 to 63 are the catalog paging source factories; all four build their sources on
    // createApplicationsApi(), the id 40 Retrofit.
    lateinit var catalogAppsCategoriesPagingSourceFactoryProvider: Provider<*>

    lateinit var catalogAppsPagingSourceFactoryProvider: Provider<*>

    lateinit var feedCatalogAppsPagingSourceFactoryProvider: Provider<*>

    lateinit var catalogCouponsPagingSourceFactoryProvider: Provider<*>

    /**
     * Binds each provider field to the SwitchingProvider id that builds its object. Singletons go
     * through DoubleCheck, so every reader shares one instance; worker and paging-source factories
     * are stateless and go through SingleCheck.
     */
    private fun initialize() {
        // SingleCheck keeps the first instance it creates but takes no lock, so two threads may
        // each build one. Each such factory object here only captures the component.
        checkAppUpdateWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 0))
        // DoubleCheck locks and caches, so each provider wrapped this way builds its object once,
        // even if get() races.
        installedAppsManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 1))
        // The assignment order of these lines does not matter for building, since nothing is
        // constructed in this method; it does matter for the alias lines further down.
        retrofitProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 2))
        authManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 3))
        gsonProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 4))
        feedAdapterFactoryProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 5))
        feedInnerAdapterFactoryProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 6))
        logGsonProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 7))
        dataStoreProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 8))
        connectionPoolProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 9))
        // The Room database is built on the first get(), which is the first point where a failure
        // to open it would surface.
        appDatabaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 10))
        convertersProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 11))
        checkAppUpdatesDownloadedWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 12))
        downloadAppsManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 13))
        userStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 14))
        installManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 15))
        // The analytics systems are listed out of id order; only the pairing of field and id
        // matters.
        firstAnalyticsSystemProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 16))
        secondAnalyticsSystemProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 19))
        thirdAnalyticsSystemProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 20))
        fourthAnalyticsSystemProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 21))
        fifthAnalyticsSystemProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 24))
        publicRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 22))
        jalnoTroAnalyticsStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 23))
        appsFlyerLibProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 25))
        packageInstallerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 26))
        checkDownloadingUpdateWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 27))
        downloadingProgressNotificationProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 28))
        checkInstallStoreUpdateWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 29))
        storeUpdateManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 30))
        updateBazarStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 31))
        checkInstalledPackagesUpdateWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 33))
        checkStoreUpdateWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 34))
        rtkInfoStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 35))
        userInfoManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 36))
        sendFcmTokenUseCaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 39))
        // Id 42 reads tnpsLoggerProvider on its first get(). The logger is assigned on the next
        // line, which is still fine because no get() runs during this method.
        tnpsSdkProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 42))
        tnpsLoggerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 43))
        sendInternalPushWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 44))
        syncJalnoTroAnalyticsWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 45))
        uploadAPlusMetricsWorkerProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 46))
        appsFlyerInitializerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 48))
        subscriptionsManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 49))
        aPlusAppsPagingSourceFactoryProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 51))
        startDownloadUseCaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 52))
        boughtAppsManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 53))
        boughtAppsStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 54))
        getAppsUseCaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 55))
        appsManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 56))
        deleteDownloadUseCaseProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 58))
        appsCollectionPagingSourceFactoryProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 59))
        catalogAppsCategoriesPagingSourceFactoryProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 60))
        catalogAppsPagingSourceFactoryProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 61))
        feedCatalogAppsPagingSourceFactoryProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 62))
        catalogCouponsPagingSourceFactoryProvider = SingleCheck.provider(SwitchingProvider<Any>(this, 63))
        seenStoriesStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 64))
        seenArticleStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 65))
        seenTopicalStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 67))
        updatesManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 68))
        appNotificationManagerProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 70))
        lastRequestNotificationPermissionProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 71))
        incrementNotificationPermissionProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 72))
        settingsStateProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 73))
        standSetStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 74))
        initialDataStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 75))
        notifiedDownloadStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 76))
        // The Retrofits by the APIs they serve: private APIs through the client that requires a
        // token (id 2), public ones through the client without authentication (id 22), the rest
        // through the client that adds a token when there is one (id 40): among them the secondary
        // one of user settings (shown signed out, whose changes ask to sign in) and web games.
        authRetrofitProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 40))
        // Each alias line copies the provider reference it names. If the source field were still
        // unassigned, the read would throw UninitializedPropertyAccessException, so these lines
        // must stay below the assignments of ids 2, 22 and 40.
        defaultRetrofitProvider = authRetrofitProvider
        pushRetrofitProvider = authRetrofitProvider
        developerRetrofitProvider = publicRetrofitProvider
        // Payment session APIs therefore share the id 2 client, with its AuthInterceptor built
        // with true.
        paymentRetrofitProvider = retrofitProvider
        // User settings and web games go through the id 40 client.
        secondaryRetrofitProvider = authRetrofitProvider
        // The settings store (id 8) and the Eltebex settings store (id 66).
        settingsDataStoreProvider = dataStoreProvider
        // A DataStore different from id 8, so the support token and the user preferences are kept
        // apart.
        eltebexDataStoreProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 66))
        // The stored auth tokens (id 38), the user store (id 14) and the user info store (id 37).
        authTokenStoreProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 38))
        overrideRemoteProvider = authTokenStoreProvider
        // userStorageProvider was assigned near the top, so these two aliases get the id 14
        // provider.
        idTokenStoreProvider = userStorageProvider
        authCommonProvider = userStorageProvider
        // Id 37 is also read by UserInfoManager (id 36), which only needs this field to be set by
        // the time id 36 is first built.
        userInfoStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 37))
        // The FCM token sender (id 39) and the SSO SDK's identity token repository (id 41, read lazily
        // by logout).
        promoProvider = sendFcmTokenUseCaseProvider
        // Logout and identityTokenRepository() both take this provider through DoubleCheck.lazy.
        identityTokenRepositoryProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 41))
        // The client id and override flags live in the settings store (id 8); the app settings
        // storage is id 32.
        clientIdDataStoreProvider = dataStoreProvider
        // dataStoreProvider was assigned near the top, so both client id aliases are the id 8
        // provider.
        clientIdStoreProvider = dataStoreProvider
        // Must come before the two aliases below, which copy it.
        settingsStorageProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 32))
        createSettingsStore = settingsStorageProvider
        settingsRepositoryProvider = settingsStorageProvider
        // Id 77, the TNPS data storage.
        tnpsDataSourceProvider = DoubleCheck.provider(SwitchingProvider<Any>(this, 77))
    }

    // Creates the binding selected by providerId.
    class SwitchingProvider<T> constructor(
        val component: JalnoTroComponent2,
        val providerId: Int
    ) : dagger.internal.Provider<T> {
        /**
         * An id without a case, such as one mistyped in initialize(), reaches the else branch and
         * throws AssertionError carrying that id. That happens on the first get(), not when the
         * provider is created.
         */
        @Suppress("duplicates", "UNCHECKED_CAST")
        override fun get()
      : T {
            // Valid ids run from 0 to 77. The cast to T is unchecked, so a caller that asks for
            // the wrong T fails later with ClassCastException at the point it uses the value.
            return when (providerId) {
                // Every create() call builds a new CheckAppUpdateWorker with a fresh graph of use
                // cases; only the managers, database and APIs under them are shared.
                0 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        // The shared InstalledAppsManager (id 1), wrapped so the new-versions
                        // lookup can list installed packages.
                        val manager = component.installedAppsManagerProvider.get() as InstalledAppsManager
                        val installedAppsUseCase = InstalledAppsManagerWrapper(manager)
                        // The last-versions update is built through
                        // createUpdateLastVersionsUseCase(), the same method UpdatesManager (id
                        // 68) uses, so both write through the same DAO.
                        val updateLastVersionsUseCase = component.createUpdateLastVersionsUseCase()
                        val safeLauncher = component.safeLauncher()
                        val productApi = component.createApplicationVersionsApi()
                        // The bought-apps lookup uses the versions API on the id 2 Retrofit.
                        val getBoughtAppsUseCase = GetBoughtAppsUseCaseImpl(safeLauncher, productApi)
                        // The new-versions lookup combines the installed packages, the updated
                        // last versions and the bought apps.
                        val getNewVersionsUseCase = GetNewVersionsForInstalledAppsUseCaseImpl(installedAppsUseCase,
                            updateLastVersionsUseCase, getBoughtAppsUseCase)
                        val appContext = component.contextHolder.context
                        val deeplinkIntentUseCase = UpdatesDeeplinkUseCaseImpl()
                        val channelUseCase = CreateAppUpdatesNotificationChannelUseCase(component.contextHolder.context)
                        // The new-updates notification builds its deeplink intent and channel from
                        // objects made just for this worker.
                        val showNewAppUpdatesNotificationUseCase = ShowNewAppUpdatesNotificationUseCaseImpl(appContext,
                            deeplinkIntentUseCase, channelUseCase)
                        val notificationPostUseCase = AppUpdatesNotificationCanceller(component.contextHolder.context)
                        // The worker gets its own scheduler, built the same way as the one
                        // injectApp stores on the app.
                        val scheduleWorkerUseCase = component.createSchedulePeriodicAppsUpdatesWorkerUseCase()
                        val notificationUseCase = component.notificationUseCase()
                        // The database provider is read twice, once for the get and once for the
                        // set use case; both reads return the same database, so both use cases
                        // work on its app-update-notified DAO.
                        val database = component.appDatabaseProvider.get() as AppDatabase
                        val getAppUpdateNotifiedUseCase = GetAppUpdateNotifiedUseCaseImpl(database.appUpdateNotifiedDao())
                        val database2 = component.appDatabaseProvider.get() as AppDatabase
                        val setAppUpdateNotifiedUseCase = SetAppUpdateNotifiedUseCaseImpl(database2.appUpdateNotifiedDao())
                        return CheckAppUpdateWorker(context, parameters, getNewVersionsUseCase,
                            showNewAppUpdatesNotificationUseCase, notificationPostUseCase, scheduleWorkerUseCase,
                            notificationUseCase, getAppUpdateNotifiedUseCase, setAppUpdateNotifiedUseCase)
                    }
                } as T

                // One InstalledAppsManager for the app, on DispatcherFactory's dispatcher.
                1 -> {
                    val context = component.contextHolder.context
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    InstalledAppsManager(context, dispatcher) as T
                }

                // Retrofit whose client authenticates requests
                2 -> {
                    // Ids 2 and 40 build the same client with the same interceptor order, timeouts
                    // and pool. The only difference is the third AuthInterceptor argument: true
                    // here, false in id 40.
                    val builder = OkHttpClient.Builder()
                    val logging = LoggingInterceptorFactory.provide(component.authSource)
                    val authManager = component.authManagerProvider.get() as AuthManager
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    // The true flag is the one difference from id 40.
                    val authInterceptor = AuthInterceptor(authManager, ioDispatcher, true)
                    val chucker = component.httpInspectorInterceptor()
                    val baseUrl = component.baseUrlInterceptor()
                    val logRecord = component.createHttpLogInterceptor()
                    val clientId = component.clientIdInterceptor()
                    val androidSdkLevel = AndroidSdkLevelInterceptor()
                    val authenticator = component.jalnoTroAuthenticator()
                    val connectionPool = component.connectionPoolProvider.get() as ConnectionPool
                    // OkHttp runs application interceptors in the order they are added, so this
                    // order is the order each request passes them unless
                    // prioritizeAuthInterceptor() below rearranges the list.
                    builder.addInterceptor(baseUrl)
                    builder.addInterceptor(authInterceptor)
                    builder.addInterceptor(chucker)
                    builder.addInterceptor(logRecord)
                    builder.addInterceptor(logging)
                    builder.addInterceptor(clientId)
                    builder.addInterceptor(androidSdkLevel)
                    // OkHttp calls the authenticator when a response comes back 401, so the shared
                    // AuthManager can supply new credentials and the request can be retried.
                    builder.authenticator(authenticator)
                    val unit = TimeUnit.SECONDS
                    // The 900 s call timeout bounds the whole call, connecting and reading the
                    // body included; the 60 s limits apply to each connect, read or write step. A
                    // download that keeps streaming past 900 s is cut off even though no single
                    // read waits 60 s.
                    builder.callTimeout(900L, unit)
                    builder.connectTimeout(60L, unit)
                    builder.readTimeout(60L, unit)
                    builder.writeTimeout(60L, unit)
                    // The pool is the shared id 9 instance.
                    builder.connectionPool(connectionPool)
                    // Runs after every setting above and just before build(): the base URL
                    // interceptor goes first in the chain.
                    builder.prioritizeAuthInterceptor()
                    val okHttpClient = builder.build()
                    // The shared lenient Gson (id 4) with both feed adapter factories.
                    val gson = component.gsonProvider.get() as Gson
                    val retrofitBuilder = Retrofit.Builder()
                    // Every Retrofit here starts from this same base URL string.
                    retrofitBuilder.baseUrl("https://-set_url-.ru")
                    retrofitBuilder.client(okHttpClient)
                    // Responses are decoded with that Gson, so feed subtypes are chosen by ids 5
                    // and 6.
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                    retrofitBuilder.build() as T
                }

                // The id 3 AuthManager is created once and shared by both authenticating clients.
                3 -> {
                    val context = component.contextHolder.context
                    // SectionsUseCaseFactory builds the error logger from commonModule each time
                    // this id is built.
                    val platformInfo = SectionsUseCaseFactory.newInstance(component.commonModule)
                    AuthManager(context, platformInfo) as T
                }

                4 -> {
                    // Both factories are required. Without them Gson cannot choose a concrete
                    // subclass for FeedContentResponse or FeedItemResponse and would try to
                    // build the abstract base type.
                    val feedAdapterFactory = component.feedAdapterFactoryProvider.get() as TypeAdapterFactory
                    val feedInnerAdapterFactory = component.feedInnerAdapterFactoryProvider.get() as TypeAdapterFactory
                    val builder = GsonBuilder()
                    // Lenient parsing accepts JSON that strict Gson would reject, such as unquoted
                    // names or single-quoted strings.
                    builder.setLenient()
                    // Registration order does not matter here, because the two factories handle
                    // different base types.
                    builder.registerTypeAdapterFactory(feedAdapterFactory)
                    builder.registerTypeAdapterFactory(feedInnerAdapterFactory)
                    builder.create() as T
                }

                // RuntimeTypeAdapterFactory built with only a base class reads the subtype label
                // from the JSON field named type. For example, {"type":"genres", ...} decodes as
                // CategoriesFeedContentResponse, and {"type":"aplus", ...} as
                // APlusItemContentResponse.
                5 -> {
                    val factory = RuntimeTypeAdapterFactory(FeedContentResponse::class.java)
                    // Each label may be registered only once; registerSubtype throws
                    // IllegalArgumentException on a repeated label or a repeated class.
                    factory.registerSubtype(ApplicationsByAppTypeFeedContentResponse::class.java, "applications_by_app_type")
                    factory.registerSubtype(ApplicationsByCategoriesFeedContentResponse::class.java, "applications_by_categories")
                    factory.registerSubtype(CategoriesFeedContentResponse::class.java, "genres")
                    factory.registerSubtype(CollectionFeedContentResponse::class.java, "collection")
                    factory.registerSubtype(CollectionsFeedContentResponse::class.java, "collections")
                    factory.registerSubtype(GameWaveFeedContentResponse::class.java, "game_wave")
                    factory.registerSubtype(PageFeedContentResponse::class.java, "page")
                    factory.registerSubtype(PagesFeedContentResponse::class.java, "pages_compilation")
                    factory.registerSubtype(PageWithApplicationFeedContentResponse::class.java, "page_with_application")
                    factory.registerSubtype(RecommendedApplicationsFeedContentResponse::class.java, "recommended_applications")
                    factory.registerSubtype(BannerWebGamesFeedContentResponse::class.java, "html5_games")
                    factory.registerSubtype(APlusItemContentResponse::class.java, "aplus")
                    factory.registerSubtype(FeedItemsCompilationResponse::class.java, "items_compilation")
                    factory.registerSubtype(RecommendedCollectionFeedContentResponse::class.java, "recommended_collection")
                    factory.registerSubtype(TopGamesCollectionFeedContentResponse::class.java,
                        "collection_with_numbered_applications")
                    // The base class itself is registered under "*". It is the only entry that
                    // maps to FeedContentResponse, so FeedContentResponse cannot be registered again in
                    // this factory.
                    factory.registerSubtype(FeedContentResponse::class.java, "*")
                    factory as T
                }

                // The same mechanism for items inside a compilation. For example,
                // {"type":"banner", ...} decodes as FeedCompilationBannerItemResponse and
                // {"type":"application", ...} as FeedCompilationApplicationItemResponse.
                6 -> {
                    val factory = RuntimeTypeAdapterFactory(FeedItemResponse::class.java)
                    factory.registerSubtype(FeedCompilationPageItemResponse::class.java, "page")
                    factory.registerSubtype(FeedCompilationApplicationItemResponse::class.java, "application")
                    factory.registerSubtype(FeedCompilationBannerItemResponse::class.java, "banner")
                    // FeedItemResponse itself is registered under "*", the same pattern as id 5.
                    factory.registerSubtype(FeedItemResponse::class.java, "*")
                    factory as T
                }

                // The log Gson shares the two feed factories of ids 5 and 6 with id 4. Only the
                // naming policy differs, so logged JSON uses snake_case field names.
                7 -> {
                    val feedAdapterFactory = component.feedAdapterFactoryProvider.get() as TypeAdapterFactory
                    val feedInnerAdapterFactory = component.feedInnerAdapterFactoryProvider.get() as TypeAdapterFactory
                    val builder = GsonBuilder()
                    // Field names map to snake_case (cardId -> card_id).
                    builder.setFieldNamingPolicy(com.google.gson.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                    // Lenient, like id 4.
                    builder.setLenient()
                    builder.registerTypeAdapterFactory(feedAdapterFactory)
                    builder.registerTypeAdapterFactory(feedInnerAdapterFactory)
                    builder.create() as T
                }

                // The settings DataStore is made from the context with a new KeyStoreCipher;
                // DoubleCheck ensures this runs once.
                8 -> {
                    val context = component.contextHolder.context
                    // A new KeyStoreCipher is made on every get(), the same as in id 66.
                    val cryptoManager = KeyStoreCipher()
                    context.createSettingsDataStore(cryptoManager) as T
                }

                // Up to five idle connections are kept, each closed after 10 s without use. For
                // example, after a burst of eight parallel requests, at most five connections stay
                // open, and those close 10 s later if no request reuses them.
                9 -> ConnectionPool(5, 10L, TimeUnit.SECONDS) as T

                // One Room database file named database.db in the app's database directory.
                10 -> {
                    val context = component.contextHolder.context
                    val converters = component.convertersProvider.get() as Converters
                    val builder = Room.databaseBuilder(context, AppDatabase::class.java, "database.db")
                    // Hands Room the shared Converters instance (id 11), which parses with the id
                    // 4 Gson.
                    builder.addTypeConverter(converters)
                    // When the schema version changes and no migration is given, Room drops and
                    // recreates all tables, so users, tokens, settings, bought apps and queued
                    // analytics stored in this database are lost.
                    builder.fallbackToDestructiveMigration()
                    builder.build() as T
                }

                // Converters depend on Gson (id 4), which does not depend on the database, so
                // building the database cannot loop back here.
                11 -> {
                    val gson = component.gsonProvider.get() as Gson
                    Converters(gson) as T
                }

                // Builds the worker that runs once updates have been downloaded. It gets the
                // notified-state get and set use cases, each built on its own updateInfoDataStore()
                // call.
                12 -> object : WorkerAssistedFactory<ListenableWorker> {
                    // Each run builds a new CheckAppUpdatesDownloadedWorker; the download manager
                    // is the shared id 13.
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        val manager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                        // Lists downloaded apps through the shared DownloadAppsManager.
                        val downloadsUseCase = DownloadedAppsUseCaseImpl(manager)
                        val appContext = component.contextHolder.context
                        val deeplinkUriUseCase = DeepLinkHandler()
                        val deeplinkIntentUseCase = UpdatesDeeplinkUseCaseImpl()
                        val channelUseCase = CreateAppUpdatesNotificationChannelUseCase(component.contextHolder.context)
                        // The all-updates-downloaded notification takes a new deeplink handler,
                        // intent builder and channel creator.
                        val showAllDownloadedUseCase = ShowAllAppUpdatesDownloadedNotificationUseCaseImpl(appContext,
                            deeplinkUriUseCase, deeplinkIntentUseCase, channelUseCase)
                        val notificationUseCase = component.notificationUseCase()
                        val getDownloadedUpdatesNotifiedUseCase =
                            GetDownloadedUpdatesNotifiedUseCaseImpl(component.updateInfoDataStore())
                        val setDownloadedUpdatesNotifiedUseCase =
                            SetDownloadedUpdatesNotifiedUseCaseImpl(component.updateInfoDataStore())
                        val notificationPostUseCase = AppUpdatesNotificationCanceller(component.contextHolder.context)
                        // The worker gets its own install use case over the shared package
                        // installer (id 26).
                        val installAppsUseCase = component.createInstallAppsUseCase()
                        return CheckAppUpdatesDownloadedWorker(context, parameters, downloadsUseCase,
                            showAllDownloadedUseCase, notificationUseCase, getDownloadedUpdatesNotifiedUseCase,
                            setDownloadedUpdatesNotifiedUseCase, notificationPostUseCase, installAppsUseCase)
                    }
                } as T

                // One DownloadAppsManager. It reads the user storage (id 14), Gson (id 4),
                // InstallManager (id 15) and InstalledAppsManager (id 1), so those are built first
                // if they do not exist yet.
                13 -> {
                    val context = component.contextHolder.context
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val userStorage = component.userStorageProvider.get() as UserStorage
                    val gson = component.gsonProvider.get() as Gson
                    val safeLauncher = component.safeLauncher()
                    // Global install events are sent through the shared InstallManager (id 15).
                    val sendGlobalEventUseCase = SendGlobalEventUseCase(component.installManagerProvider.get() as InstallManager)
                    // Download paths come from the versions API on the id 2 Retrofit and depend on
                    // the device density.
                    val getDownloadApplicationPathUseCase = GetDownloadApplicationPathUseCaseImpl(
                        component.createApplicationVersionsApi(), safeLauncher, sendGlobalEventUseCase,
                        component.createDeviceDensityUseCase())
                    // Marks downloaded updates as not yet notified in the UpdateInfo store, the
                    // store the worker of id 12 reads back.
                    val setDownloadedUpdatesNotifiedUseCase =
                        SetDownloadedUpdatesNotifiedUseCaseImpl(component.updateInfoDataStore())
                    // The free space check gets its own free space use case. Id 68 does the same.
                    val freeSpaceChecker = FreeSpaceChecker(GetFreeSpaceUseCase())
                    // Builds a new AnalyticsManagerImpl, which reaches the shared analytics
                    // systems; id 21 among them reads the id 2 Retrofit.
                    val analyticsUseCase = component.createRecordEventUseCase()
                    val installedAppsManager = component.installedAppsManagerProvider.get() as InstalledAppsManager
                    val getInstalledAppInfoUseCase = GetInstalledAppInfoUseCaseImpl(installedAppsManager)
                    // Downloads are scheduled through a ContextProviderUseCaseImpl over the
                    // application context.
                    val scheduleDownloadingUseCase = ContextProviderUseCaseImpl(component.contextHolder.context)
                    DownloadAppsManager(context, dispatcher, userStorage, gson, getDownloadApplicationPathUseCase,
                        setDownloadedUpdatesNotifiedUseCase, GetFreeSpaceUseCase(), freeSpaceChecker, analyticsUseCase,
                        getInstalledAppInfoUseCase, scheduleDownloadingUseCase) as T
                }

                // The user storage combines the id 8 preferences, the IssueState store, the Room
                // user DAO, the app scope and the IO dispatcher.
                14 -> {
                    // Unchecked cast: generic erasure means a store of another value type fails
                    // only when it is read.
                    val dataStore = component.dataStoreProvider.get() as DataStore<UserPreferences>
                    val userDataStore = component.createIssueStateDataStore()
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    val userDao = database.userDao()
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    UserStorageImpl(dataStore, userDataStore, userDao, appScope, ioDispatcher) as T
                }

                // The install session events that SendGlobalEventUseCase and GetGlobalEventUseCase share.
                15 -> InstallManager() as T

                // Takes the client id from the id 8 store and its own session manager.
                16 -> {
                    val clientIdProvider = component.clientIdProvider()
                    val sessionManager = component.createAnalyticsSessionManager()
                    // Ids 16 and 20 take the same client id provider, session manager and
                    // translate use case. Id 20 also takes the context.
                    val translateUseCase = JalnoTroComponent2.createEventFactoryUseCase(component)
                    YandexMetricaAnalytics(clientIdProvider, sessionManager, translateUseCase) as T
                }

                // Takes only a new client id provider over the id 8 store.
                19 -> FirebaseAnalyticsSystem(component.clientIdProvider()) as T

                // Same inputs as id 16, each built anew, plus the application context.
                20 -> {
                    val clientIdProvider = component.clientIdProvider()
                    val sessionManager = component.createAnalyticsSessionManager()
                    val translateUseCase = JalnoTroComponent2.createEventFactoryUseCase(component)
                    val context = component.contextHolder.context
                    MtsAnalyticsSystem(clientIdProvider, sessionManager, translateUseCase, context) as T
                }

                // Runs in the app scope. Its send use case posts through the id 2 Retrofit and
                // keeps items in the shared analytics storage (id 23).
                21 -> {
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val sendUseCase = JalnoTroComponent2.createSendJalnoTroAnalyticsUseCase(component)
                    // A new GetVersionUseCase per instance. The send use case is built by
                    // createSendJalnoTroAnalyticsUseCase on each get().
                    JalnoTroAnalyticsSystem(appScope, sendUseCase, GetVersionUseCase()) as T
                }

                // Retrofit whose client has no authenticator
                22 -> {
                    // Unlike ids 2 and 40, this client has no AuthInterceptor and no
                    // authenticator, so a 401 response is returned to the caller as is.
                    val builder = OkHttpClient.Builder()
                    val logging = LoggingInterceptorFactory.provide(component.authSource)
                    val chucker = component.httpInspectorInterceptor()
                    val baseUrl = component.baseUrlInterceptor()
                    val logRecord = component.createHttpLogInterceptor()
                    val clientId = component.clientIdInterceptor()
                    val androidSdkLevel = AndroidSdkLevelInterceptor()
                    val connectionPool = component.connectionPoolProvider.get() as ConnectionPool
                    // The inspector comes after the two logging interceptors here, while in ids 2
                    // and 40 it comes before them.
                    builder.addInterceptor(baseUrl)
                    builder.addInterceptor(logRecord)
                    builder.addInterceptor(logging)
                    builder.addInterceptor(chucker)
                    builder.addInterceptor(clientId)
                    builder.addInterceptor(androidSdkLevel)
                    val unit = TimeUnit.SECONDS
                    // Same timeouts and shared pool as the authenticating clients.
                    builder.callTimeout(900L, unit)
                    builder.connectTimeout(60L, unit)
                    builder.readTimeout(60L, unit)
                    builder.writeTimeout(60L, unit)
                    builder.connectionPool(connectionPool)
                    builder.prioritizeAuthInterceptor()
                    val okHttpClient = builder.build()
                    // Same Gson (id 4) and converter as ids 2 and 40.
                    val gson = component.gsonProvider.get() as Gson
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl("https://-set_url-.ru")
                    retrofitBuilder.client(okHttpClient)
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                    retrofitBuilder.build() as T
                }

                // The analytics item storage over the analytics DAO.
                23 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    JalnoTroAnalyticsStorageImpl(database.jalnoTroAnalyticsDao()) as T
                }

                // Runs in the app scope. Already-sent event names are kept in the
                // afSentEventsDataStore reached through eventNamesDataStore().
                24 -> {
                    val context = component.contextHolder.context
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    // The get and set use cases each call eventNamesDataStore() separately. They
                    // share state only if that call returns the same store each time.
                    val getSavedEventsUseCase = GetSavedSentAfAnalyticsEventsUseCaseImpl(component.eventNamesDataStore())
                    val saveEventUseCase = SaveSentAfAnalyticsEventUseCaseImpl(component.eventNamesDataStore())
                    AppsFlayerAnalyticsSystem(context, appScope, getSavedEventsUseCase, saveEventUseCase) as T
                }

                // Returns the library's process-wide instance; the DoubleCheck only caches the
                // reference.
                25 -> AppsFlyerLib.getInstance() as T

                // One package-installer manager. Its analytics helpers each get their own
                // RecordEventUseCase, so building this calls createRecordEventUseCase(), and with
                // it createAnalyticsManager(), five times.
                26 -> {
                    val context = component.contextHolder.context
                    // The package installer path and the default fallback path each get their own
                    // SaveInstallSourceUseCaseImpl and platform info, built from the same
                    // createInstallSourceDao() and commonModule.
                    val saveInstallSourceUseCase = SaveInstallSourceUseCaseImpl(component.createInstallSourceDao())
                    val platformModule = component.commonModule
                    val platformInfo = SectionsUseCaseFactory.newInstance(platformModule)
                    // Install failures are logged through a new record-event use case plus an
                    // auto-updating-store event recorder.
                    val analyticsUseCase = component.createRecordEventUseCase()
                    val eventUseCase = AutoUpdatingStoreEventUseCase(component.createRecordEventUseCase())
                    val installAnalyticsUseCase = LogInstallFailureUseCaseImpl(platformInfo, analyticsUseCase, eventUseCase)
                    // Install session events get their own recorder.
                    val installSessionAnalyticsUseCase = AppInstallAnalyticsUseCase(component.createRecordEventUseCase())
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    // Install results get their own recorder.
                    val installResultAnalyticsUseCase = ErrorEventUseCase(component.createRecordEventUseCase())
                    val defaultContext = component.contextHolder.context
                    val defaultPlatformInfo = SectionsUseCaseFactory.newInstance(platformModule)
                    val defaultSaveInstallSourceUseCase = SaveInstallSourceUseCaseImpl(component.createInstallSourceDao())
                    val notificationUseCase = component.notificationUseCase()
                    // The default install manager is wrapped in FallbackInstallingAnalyticsUseCase and
                    // passed in as a fallback to the package installer manager.
                    val installAppsManagerDefault = InstallAppsManagerDefault(defaultContext, defaultPlatformInfo,
                        defaultSaveInstallSourceUseCase, notificationUseCase)
                    // The fallback wrapper records its own events through another new recorder.
                    val defaultInstallAppsUseCase = FallbackInstallingAnalyticsUseCase(installAppsManagerDefault,
                        component.createRecordEventUseCase())
                    // The shared Gson (id 4).
                    val gson = component.gsonProvider.get() as Gson
                    InstallAppsManagerPackageInstaller(context, saveInstallSourceUseCase, installAnalyticsUseCase,
                        installSessionAnalyticsUseCase, appScope, installResultAnalyticsUseCase,
                        defaultInstallAppsUseCase, gson) as T
                }

                // Each run builds a new CheckDownloadingUpdateWorker over the shared progress
                // notification (id 28).
                27 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        return CheckDownloadingUpdateWorker(context, parameters,
                            component.downloadingProgressNotificationProvider.get() as GetDownloadingProgressNotificationUseCase)
                    }
                } as T

                // The notification reads download state from the shared DownloadAppsManager (id
                // 13).
                28 -> {
                    val context = component.contextHolder.context
                    val channelUseCase = CreateDownloadingAppsNotificationChannelUseCase(component.contextHolder.context)
                    val manager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                    // The stand use case and the channel use case are created new for each
                    // instance of the notification use case.
                    val standUseCase = GetStandSetUseCase(component.contextHolder.context.standSetDataStore)
                    // The stand set is read on the IO dispatcher.
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    GetDownloadingProgressNotificationUseCaseImpl(context, channelUseCase, manager, standUseCase,
                        ioDispatcher) as T
                }

                // Each run builds a new auto-install use case over the shared StoreUpdateManager
                // (id 30) and a new settings reader.
                29 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        val manager = component.storeUpdateManagerProvider.get() as StoreUpdateManager
                        val settingsUseCase = component.createGetJalnoTroSettingsUseCase()
                        // ContextCarrier wraps the application context for the app info lookup.
                        val appInfoUseCase = ContextCarrier(component.contextHolder.context)
                        val appContext = component.contextHolder.context
                        val startAutoInstallUseCase = StartAutoInstallJalnoTroUseCaseImpl(manager, settingsUseCase,
                            appInfoUseCase, appContext)
                        return CheckInstallStoreUpdateWorker(context, parameters, startAutoInstallUseCase)
                    }
                } as T

                // One StoreUpdateManager. Its install path is a new createInstallAppsUseCase()
                // over the shared package installer (id 26).
                30 -> {
                    val context = component.contextHolder.context
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    // The sync state is the shared id 31 storage, the same one worker 34 updates.
                    val updateBazarStorage = component.updateBazarStorageProvider.get() as SyncStateStorage
                    val installAppsUseCase = component.createInstallAppsUseCase()
                    val eventUseCase = AutoUpdatingStoreEventUseCase(component.createRecordEventUseCase())
                    val settingsUseCase = component.createGetJalnoTroSettingsUseCase()
                    // The shared Gson (id 4).
                    val gson = component.gsonProvider.get() as Gson
                    StoreUpdateManager(context, dispatcher, updateBazarStorage, installAppsUseCase, eventUseCase,
                        settingsUseCase, gson) as T
                }

                // Backed by updateInfoDataStore(), which the downloaded-updates notified use cases in
                // ids 12 and 13 also read.
                31 -> UpdateBazarStorageImpl(component.updateInfoDataStore(), GetVersionUseCase()) as T

                // The app settings storage over the Room app-setting DAO.
                32 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    JalnoTroSettingsStorageImpl(database.appSettingDao()) as T
                }

                // Each run calls the recommendations API on the id 22 Retrofit, a client with no
                // auth handling.
                33 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        val safeLauncher = component.safeLauncher()
                        val retrofit = component.publicRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(RecommendationsApi::class.java)
                        val appContext = component.contextHolder.context
                        // The installed-packages update takes the safe launcher, that API and the
                        // application context.
                        val updateInstalledPackagesUseCase = UpdateInstalledPackagesUseCaseImpl(safeLauncher, api,
                            appContext)
                        return CheckInstalledPackagesUpdateWorker(context, parameters, updateInstalledPackagesUseCase)
                    }
                } as T

                // Each run fetches update data from StoreVersionApi on the id 22 Retrofit.
                34 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        val timeProvider = GetVersionUseCase()
                        val retrofit = component.publicRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(StoreVersionApi::class.java)
                        val safeLauncher = component.safeLauncher()
                        // The update data is fetched with the running version from a
                        // GetVersionUseCase made for this worker run.
                        val getUpdateDataUseCase = GetUpdateDataUseCase(timeProvider, api, safeLauncher)
                        // The shared sync state (id 31), also used by StoreUpdateManager.
                        val updateBazarStorage = component.updateBazarStorageProvider.get() as SyncStateStorage
                        val recordStoreInstalledEventUseCase = component.createRecordStoreInstalledEventUseCase()
                        val settingsUseCase = component.createGetJalnoTroSettingsUseCase()
                        // createStoreUpdateUseCase() wraps the shared StoreUpdateManager (id 30).
                        val storeUpdateUseCase = component.createStoreUpdateUseCase()
                        val userUseCase = component.createUserInfoFlow()
                        // A new auto-updating-store event recorder over a new RecordEventUseCase.
                        val eventUseCase = AutoUpdatingStoreEventUseCase(component.createRecordEventUseCase())
                        val appInfoUseCase = ContextCarrier(component.contextHolder.context)
                        // The background download combines settings, the store update, user info,
                        // event recording and the app context.
                        val startDownloadUseCase = StartDownloadJalnoTroInBackgroundUseCaseImpl(settingsUseCase,
                            storeUpdateUseCase, userUseCase, eventUseCase, appInfoUseCase)
                        return CheckStoreUpdateWorker(context, parameters, getUpdateDataUseCase, updateBazarStorage,
                            recordStoreInstalledEventUseCase, startDownloadUseCase)
                    }
                } as T

                // RTK info kept in the context's rtkInfoDataStore.
                35 -> RtkInfoStorageImpl(component.contextHolder.context.rtkInfoDataStore) as T

                // One UserInfoManager, which reaches the user info storage (id 37), UserApi on the
                // id 2 Retrofit, the user storage (id 14) and the TNPS SDK (id 42).
                36 -> {
                    val userInfoStorage = component.userInfoStorageProvider.get() as UserInfoStorage
                    val retrofit = component.retrofitProvider.get() as Retrofit
                    val api = retrofit.create(UserApi::class.java)
                    val userStorage = component.userStorageProvider.get() as UserStorage
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    val safeLauncher = component.safeLauncher()
                    // The logout use case is built here once, for the lifetime of this singleton.
                    val logoutUseCase = JalnoTroComponent2.createLogoutUseCase(component)
                    // The shared TNPS SDK, the same one logout's SaveNumberEnterUseCaseImpl gets.
                    val tnpsSdk = component.tnpsSdkProvider.get() as TnpsSdk
                    val tnpsUseCase = SaveNumberEnterUseCaseImpl(tnpsSdk)
                    UserInfoManager(userInfoStorage, api, userStorage, dispatcher, ioDispatcher, safeLauncher,
                        logoutUseCase, tnpsUseCase) as T
                }

                // The user info storage over the Room user-info DAO.
                37 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    UserInfoStorageImpl(database.userInfoDao()) as T
                }

                // The auth token storage over the Room auth-token DAO.
                38 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    AuthDataStorageImpl(database.authTokenDao()) as T
                }

                // One FCM token sender. Building it first builds the id 40 Retrofit, if that does
                // not exist yet.
                39 -> {
                    val retrofit = component.pushRetrofitProvider.get() as Retrofit
                    // FirebaseTokenApi comes from pushRetrofitProvider.
                    val api = retrofit.create(FirebaseTokenApi::class.java)
                    // Sends run on the IO dispatcher.
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    val safeLauncher = component.safeLauncher()
                    // The push token source has its own Google-services check over the application
                    // context.
                    val pushTokenSource = HasGoogleServicesUseCase(component.contextHolder.context)
                    val getPushTokenUseCase = GetFCMTokenUseCaseImpl(pushTokenSource)
                    // The refresh use case gets a second, separate safe launcher.
                    val refreshTokenUseCase = RefreshFCMTokenUseCaseImpl(component.safeLauncher())
                    SendFCMTokenUseCaseImpl(api, ioDispatcher, safeLauncher, getPushTokenUseCase,
                        refreshTokenUseCase) as T
                }

                // Retrofit whose client authenticates requests
                40 -> {
                    // Same client as id 2, except that the AuthInterceptor below is built with
                    // false.
                    val builder = OkHttpClient.Builder()
                    val logging = LoggingInterceptorFactory.provide(component.authSource)
                    val authManager = component.authManagerProvider.get() as AuthManager
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    // The false flag is the one difference from id 2.
                    val authInterceptor = AuthInterceptor(authManager, ioDispatcher, false)
                    val chucker = component.httpInspectorInterceptor()
                    val baseUrl = component.baseUrlInterceptor()
                    val logRecord = component.createHttpLogInterceptor()
                    val clientId = component.clientIdInterceptor()
                    val androidSdkLevel = AndroidSdkLevelInterceptor()
                    val authenticator = component.jalnoTroAuthenticator()
                    val connectionPool = component.connectionPoolProvider.get() as ConnectionPool
                    // The same interceptor order as id 2.
                    builder.addInterceptor(baseUrl)
                    builder.addInterceptor(authInterceptor)
                    builder.addInterceptor(chucker)
                    builder.addInterceptor(logRecord)
                    builder.addInterceptor(logging)
                    builder.addInterceptor(clientId)
                    builder.addInterceptor(androidSdkLevel)
                    // Also authenticates: a 401 response reaches the shared AuthManager through
                    // this authenticator.
                    builder.authenticator(authenticator)
                    val unit = TimeUnit.SECONDS
                    builder.callTimeout(900L, unit)
                    builder.connectTimeout(60L, unit)
                    builder.readTimeout(60L, unit)
                    builder.writeTimeout(60L, unit)
                    builder.connectionPool(connectionPool)
                    // Applied after all settings and just before build(), as in ids 2 and 22.
                    builder.prioritizeAuthInterceptor()
                    val okHttpClient = builder.build()
                    val gson = component.gsonProvider.get() as Gson
                    val retrofitBuilder = Retrofit.Builder()
                    retrofitBuilder.baseUrl("https://-set_url-.ru")
                    retrofitBuilder.client(okHttpClient)
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
                    retrofitBuilder.build() as T
                }

                // The repository comes from the SSO SDK's static accessor; the DoubleCheck caches
                // that reference.
                41 -> SDKSSOProvider.getRepository() as T

                // The TNPS SDK over the application context and the id 43 logger.
                42 -> {
                    val context = component.contextHolder.context
                    val tnpsLogger = component.tnpsLoggerProvider.get() as TnpsLogger
                    TnpsSdkV2Impl(context, tnpsLogger) as T
                }

                // The default TNPS logger, built once.
                43 -> DefaultTnpsLogger() as T

                // Each run shows a remote notification through a new handler and checks auth state
                // through the shared AuthManager.
                44 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        val pushNotificationUseCase = SimpleRemoteNotificationHandler(component.contextHolder.context)
                        val networkUseCase = component.createAuthStateUseCase()
                        return SendInternalPushWorker(context, parameters, pushNotificationUseCase, networkUseCase)
                    }
                } as T

                // Each run builds a new worker. Its storage wrapper holds the shared analytics
                // storage (id 23), so queued items are read from the same store id 21 writes.
                45 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        // createSendJalnoTroAnalyticsUseCase is called again for each worker run.
                        // The worker does not share that use case with the analytics system from
                        // id 21.
                        return SyncJalnoTroAnalyticsWorker(context, parameters,
                            JalnoTroComponent2.createSendJalnoTroAnalyticsUseCase(component),
                            JalnoTroAnalyticsStorageWrapper(
                                component.jalnoTroAnalyticsStorageProvider.get() as ItemRepository))
                    }
                } as T

                // Each run uploads A-plus metrics through TimePeriodApi on the id 2 Retrofit, on
                // the IO dispatcher.
                46 -> object : WorkerAssistedFactory<ListenableWorker> {
                    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
                        val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                        val retrofit = component.retrofitProvider.get() as Retrofit
                        val api = retrofit.create(TimePeriodApi::class.java)
                        // The get and delete use cases each call createAPlusMetricDao() separately.
                        // Both are handed to the upload use case.
                        val getMetricsUseCase = GetAPlusMetricsUseCaseImpl(component.createAPlusMetricDao())
                        // The delete holder gets its own DAO reference from a second
                        // createAPlusMetricDao() call, over the same database as the getter.
                        val deleteMetricsUseCase = APlusMetricDaoHolder(component.createAPlusMetricDao())
                        // The upload use case reads metrics through the first and removes them
                        // through the second.
                        val uploadUseCase = UploadAPlusMetricsUseCaseImpl(ioDispatcher, api, getMetricsUseCase,
                            deleteMetricsUseCase)
                        return UploadAPlusMetricsWorker(context, parameters, uploadUseCase)
                    }
                } as T

                // The AppsFlyer initializer over the application context.
                48 -> InitAppsFlyerUseCaseImpl(component.contextHolder.context) as T

                // One SubscriptionsManager, combining the current user, the IssueState count
                // update and the subscriptions API registry on the id 2 Retrofit.
                49 -> {
                    val authUseCase = component.createGetUserUseCase()
                    // Subscription counts are written to the subscriptions DataStore.
                    val updateIssueUseCase = UpdateIssueSubscriptionsCountUseCaseImpl(component.createIssueStateDataStore())
                    // A new safe launcher for this manager.
                    val safeLauncher = component.safeLauncher()
                    val subscriptionsApi = component.createSubscriptionsApi()
                    val getSubscriptionsUseCase = GetSubscriptionsUseCaseImpl(safeLauncher, subscriptionsApi)
                    SubscriptionsManager(authUseCase, updateIssueUseCase, getSubscriptionsUseCase) as T
                }

                // Each create() makes a paging source for one filter, with a new A-plus API proxy
                // on the id 22 Retrofit and a new safe launcher.
                51 -> object : APlusAppsPagingSourceFactory {
                    override fun create(filter: APlusAppsRequest): APlusAppsPagingSource {
                        val retrofit = component.publicRetrofitProvider.get() as Retrofit
                        val api = retrofit.create(APlusApplicationsApi::class.java)
                        val safeLauncher = component.safeLauncher()
                        return APlusAppsPagingSource(api, safeLauncher, filter)
                    }
                } as T

                // Start-download goes through the shared DownloadAppsManager (id 13).
                52 -> {
                    val manager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                    StartDownloadUseCaseImpl(manager, component.safeLauncher()) as T
                }

                // One BoughtAppsManager. Building it may in turn build the start-download use case
                // (id 52), the download manager (id 13) and the bought-apps storage (id 54).
                53 -> {
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    // The bought-apps list is the shared id 54 storage.
                    val boughtAppsStorage = component.boughtAppsStorageProvider.get() as ListStorage
                    // The user state use case and the purchase-confirmation wait are built fresh
                    // on each get().
                    val userStateUseCase = GetCurrentUserStateUseCase(component.userStorageProvider.get() as UserStorage)
                    val waitPurchaseUseCase = JalnoTroComponent2.createWaitPurchaseConfirmationUseCase(component)
                    // The shared start-download use case (id 52), the same one UpdatesManager and
                    // createStartBuyAppUseCase use.
                    val startDownloadUseCase = component.startDownloadUseCaseProvider.get() as StartDownloadUseCase
                    // A new analytics manager kept for this singleton's lifetime.
                    val analyticsManager = component.createAnalyticsManager()
                    val safeLauncher = component.safeLauncher()
                    val productApi = component.createApplicationVersionsApi()
                    // Bought apps are fetched through the versions API on the id 2 Retrofit.
                    val getBoughtAppsUseCase = GetBoughtAppsUseCaseImpl(safeLauncher, productApi)
                    val preApprovalUseCase = component.createPreApprovalInstallDialogUseCase()
                    BoughtAppsManager(dispatcher, boughtAppsStorage, userStateUseCase, waitPurchaseUseCase, startDownloadUseCase,
                        analyticsManager, getBoughtAppsUseCase, preApprovalUseCase) as T
                }

                // The bought-apps storage over the Room bought-app DAO.
                54 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    BoughtAppsStorageImpl(database.boughtAppDao()) as T
                }

                // A holder around the shared AppsManager (id 56).
                55 -> AppsManagerHolder(component.appsManagerProvider.get() as AppsManager) as T

                // One AppsManager over the shared installed, bought and download managers, the
                // notified storage and the package installer.
                56 -> {
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val installedAppsManager = component.installedAppsManagerProvider.get() as InstalledAppsManager
                    val boughtAppsManager = component.boughtAppsManagerProvider.get() as BoughtAppsManager
                    val downloadAppsManager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                    val notifiedDownloadStorage = component.notifiedDownloadStorageProvider.get() as NotifiedDownloadStorage
                    // The install source is read through a new use case over the install-source
                    // DAO.
                    val getInstallSourceUseCase = GetInstallSourceUseCaseImpl(component.createInstallSourceDao())
                    val installer = component.packageInstallerProvider.get() as InstallAppsManagerPackageInstaller
                    AppsManager(dispatcher, installedAppsManager, boughtAppsManager, downloadAppsManager,
                        notifiedDownloadStorage, getInstallSourceUseCase, installer) as T
                }

                // Delete-download goes through the shared DownloadAppsManager (id 13).
                58 -> {
                    val manager = component.downloadAppsManagerProvider.get() as DownloadAppsManager
                    DeleteDownloadUseCaseImpl(manager, component.safeLauncher()) as T
                }

                // Each create() builds a paging source for one collection filter.
                59 -> object : AppsCollectionPagingSourceFactory {
                    override fun create(filter: AppsCollectionRequest): AppsCollectionPagingSource {
                        // A new data source over createAppsCollectionApis() is built for each filter.
                        val dataSource = CollectionApis(component.createAppsCollectionApis())
                        return AppsCollectionPagingSource(dataSource, component.safeLauncher(), filter)
                    }
                } as T

                // Each create() builds a category paging source on createApplicationsApi() (id 40)
                // with a new safe launcher.
                60 -> object : CatalogAppsCategoriesPagingSourceFactory {
                    override fun create(filter: CatalogAppsCategoriesRequest): CatalogAppsCategoriesPagingSource =
                        CatalogAppsCategoriesPagingSource(component.createApplicationsApi(), component.safeLauncher(), filter)
                } as T

                // The same pattern for catalog apps.
                61 -> object : CatalogAppsPagingSourceFactory {
                    override fun create(filter: CatalogAppsRequest): CatalogAppsPagingSource =
                        CatalogAppsPagingSource(component.createApplicationsApi(), component.safeLauncher(), filter)
                } as T

                // The same pattern for feed catalog apps, with the same request type as id 61.
                62 -> object : FeedCatalogAppsPagingSourceFactory {
                    override fun create(filter: CatalogAppsRequest): FeedCatalogAppsPagingSource =
                        FeedCatalogAppsPagingSource(component.createApplicationsApi(), component.safeLauncher(), filter)
                } as T

                // The same pattern for coupons.
                63 -> object : CatalogCouponsPagingSourceFactory {
                    override fun create(filter: CatalogCouponsRequest): CatalogCouponsPagingSource =
                        CatalogCouponsPagingSource(component.createApplicationsApi(), component.safeLauncher(), filter)
                } as T

                // The seen-stories storage, on the IO dispatcher.
                64 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    val dao = database.seenStoriesDao()
                    SeenStoriesStorageImpl(dao, IoDispatcherFactory.provide(component.coroutineModule)) as T
                }

                // The seen-articles storage, on the IO dispatcher.
                65 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    val dao = database.seenArticleDao()
                    SeenArticleStorageImpl(dao, IoDispatcherFactory.provide(component.coroutineModule)) as T
                }

                // The support settings DataStore is made with a new KeyStoreCipher; DoubleCheck
                // ensures this runs once.
                66 -> {
                    val context = component.contextHolder.context
                    val cryptoManager = KeyStoreCipher()
                    // Uses the Eltebex settings store, not the settings store of id 8,
                    // with its own new KeyStoreCipher.
                    context.eltebexSettingsDataStore(cryptoManager) as T
                }

                // The seen-topical storage, on the IO dispatcher.
                67 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    val dao = database.seenTopicalDao()
                    SeenTopicalStorageImpl(dao, IoDispatcherFactory.provide(component.coroutineModule)) as T
                }

                // One UpdatesManager over the shared apps and installed-apps managers, each in a
                // new holder.
                68 -> {
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val appsManager = component.appsManagerProvider.get() as AppsManager
                    val installedAppsManager = component.installedAppsManagerProvider.get() as InstalledAppsManager
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    // Last versions are read through a DAO and written through
                    // createUpdateLastVersionsUseCase(), which id 0 also uses.
                    val lastVersionsDaoHolder = LastVersionsDaoHolder(database.lastVersionsDao())
                    val updateLastVersionsUseCase = component.createUpdateLastVersionsUseCase()
                    // The shared start-download use case (id 52).
                    val startDownloadUseCase = component.startDownloadUseCaseProvider.get() as StartDownloadUseCase
                    // The current user state is read from the shared user storage (id 14).
                    val userStateUseCase = GetCurrentUserStateUseCase(component.userStorageProvider.get() as UserStorage)
                    val freeSpaceChecker = FreeSpaceChecker(GetFreeSpaceUseCase())
                    // A new RecordEventUseCase kept for this singleton's lifetime.
                    val analyticsUseCase = component.createRecordEventUseCase()
                    val preApprovalUseCase = component.createPreApprovalInstallDialogUseCase()
                    UpdatesManager(dispatcher, AppsManagerHolder(appsManager), InstalledAppsManagerHolder(installedAppsManager),
                        lastVersionsDaoHolder, updateLastVersionsUseCase, startDownloadUseCase, userStateUseCase,
                        GetFreeSpaceUseCase(), freeSpaceChecker, analyticsUseCase, preApprovalUseCase) as T
                }

                // One notification manager. Its install and confirm use cases are built here once
                // and kept.
                70 -> {
                    val dispatcher = DispatcherFactory.provide(component.coroutineModule)
                    val appsManager = component.appsManagerProvider.get() as AppsManager
                    val installAppsUseCase = component.createInstallAppsUseCase()
                    val boughtAppsManager = component.boughtAppsManagerProvider.get() as BoughtAppsManager
                    val boughtAppsUseCase = BoughtAppsManagerHolder(boughtAppsManager)
                    // The shared delete-download use case (id 58).
                    val deleteDownloadUseCase = component.deleteDownloadUseCaseProvider.get() as DeleteDownloadUseCase
                    val confirmInstallAppUseCase = component.confirmInstallAppUseCase()
                    // The shared notified-download storage (id 76), wrapped in a new holder.
                    val notifiedDownloadStorage = component.notifiedDownloadStorageProvider.get() as NotifiedDownloadStorage
                    AppNotificationManagerImpl(dispatcher, AppsManagerHolder(appsManager), installAppsUseCase, boughtAppsUseCase,
                        deleteDownloadUseCase, confirmInstallAppUseCase, NotifiedDownloadStorageHolder(notifiedDownloadStorage)) as T
                }

                // One use case that writes the last permission-request time into the id 8 store,
                // in the app scope.
                71 -> {
                    val dataStore = component.dataStoreProvider.get() as DataStore<UserPreferences>
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    SetLastRequestNotificationPermissionUseCaseImpl(dataStore, ioDispatcher, appScope) as T
                }

                // One use case that counts permission requests in the same id 8 store, in the app
                // scope.
                72 -> {
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    val dataStore = component.dataStoreProvider.get() as DataStore<UserPreferences>
                    IncrementCountRequestNotificationPermissionUseCaseImpl(dataStore, ioDispatcher, appScope) as T
                }

                // The settings update goes through the user settings API on the id 40 Retrofit.
                73 -> {
                    val userSettingsApi = component.createUserSettingsApi()
                    val safeLauncher = component.safeLauncher()
                    val appScope = AppScopeFactory.provide(component.coroutineModule)
                    val ioDispatcher = IoDispatcherFactory.provide(component.coroutineModule)
                    // The settings update uses the app scope, so its work can run beyond any single
                    // screen.
                    UpdateUserSettingsUseCaseImpl(userSettingsApi, safeLauncher, appScope, ioDispatcher) as T
                }

                // The stand set storage over the context's standSetDataStore, the same store
                // GetStandSetUseCase reads elsewhere.
                74 -> StandSetStorageImpl(component.contextHolder.context.standSetDataStore) as T

                // The initial-data storage over the context's initialDataStore.
                75 -> InitialDataStorageImpl(component.contextHolder.context.initialDataStore) as T

                // The downloads-notified storage over the Room download-notified DAO, on the IO
                // dispatcher.
                76 -> {
                    val database = component.appDatabaseProvider.get() as AppDatabase
                    NotifiedDownloadStorageImpl(database.downloadNotifiedDao(), IoDispatcherFactory.provide(component.coroutineModule)) as T
                }

                // The TNPS number-enter counter.
                77 -> TnpsDataStorageImpl(component.contextHolder.context.tnpsDataStore) as T

                else -> throw AssertionError(providerId)
            }
        }
    }
}
