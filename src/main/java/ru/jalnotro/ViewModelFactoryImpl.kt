/*
 * Builds the app's view models for one Hilt view-model scope and hands them to Hilt keyed by
 * view-model class. The class keeps one SwitchingProvider field per view model. For screens that
 * read fragment arguments, it also keeps a DoubleCheck-wrapped provider that makes a
 * FragmentArgsHolder over the scope's SavedStateHandle. A request goes from getHiltViewModelMap,
 * keyed by full class name, to a provider's get(), which runs the SwitchingProvider.get branch for
 * its integer id. That branch builds its use cases from JalnoTroComponent2, fetches the screen's
 * holder from this factory where there is one, and calls the view-model constructor.
 */
package ru.jalnotro

import ru.jalnotro.storage.domain.usecase.remote.GetRemoteIsUgcEnableUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.RecordShowUgcGameWaveUseCase
import buildconfig.AppBuildConfig
import coroutines.AppScopeFactory
import coroutines.IoDispatcherFactory
import coroutines.MainDispatcherFactory
import ru.jalnotro.product.domain.usecase.AppStateUseCaseImpl
import ru.jalnotro.product.domain.manager.AppsManager
import ru.jalnotro.product.domain.usecase.SdkVersionCheckUseCase
import dagger.internal.Preconditions
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import api.APlusApplicationsApi
import api.FeedApi
import dagger.hilt.android.internal.Contexts
import appversion.GetVersionUseCase
import app.collections.api.CollectionApis
import com.jalnotro.compose.uikit.buttons.appdownload.model.AppDownloadViewModel
import com.google.common.collect.ImmutableMap
import app.ui.compatibility.CompatibilityMapper
import dagger.internal.Provider as InternalProvider
import dagger.internal.DoubleCheck
import javax.inject.Provider
import retrofit2.Retrofit
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.internal.LazyClassKeyMap
import ru.telvolin.sso.account.IdentityTokenRepository
import globalevent.GetGlobalEventUseCase
import ru.jalnotro.product.domain.manager.InstallManager
import pe.ShouldMockPayResultUseCase
import app.contacts.provider.ProviderSet
import app.permission.PermissionEditorOpener
import app.permission2.SystemPermissionsChecker
import app.permission2.SystemPermissionsHolder
import ru.jalnotro.analytics.domain.usecase.AnalyticsManagerUseCase
import ru.jalnotro.analytics.domain.usecase.AnalyticsSessionUseCase
import ru.jalnotro.analytics.domain.usecase.AppDetailsTapUseCase
import ru.jalnotro.analytics.domain.usecase.ItemTapUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.LogEventUseCaseImpl
import ru.jalnotro.analytics.domain.usecase.ScreenViewUseCase
import ru.jalnotro.aplus.domain.usecase.AplusActiveFlowUseCase
import ru.jalnotro.aplus.domain.usecase.GetAPlusActivePlanUseCase
import ru.jalnotro.aplus.domain.usecase.HasAPlusSubscriptionUseCase
import ru.jalnotro.aplus.domain.usecase.IsSubscribedAPlusUseCaseImpl
import ru.jalnotro.auth.common.domain.usecase.AnalyticsEventUseCase
import ru.jalnotro.auth.common.domain.usecase.AnalyticsLoggingUseCase
import ru.jalnotro.auth.common.domain.usecase.AnalyticsTrackingUseCase
import ru.jalnotro.auth.common.domain.usecase.SeenArticlesUpdateUseCase
import ru.jalnotro.auth.common.domain.usecase.SeenArticlesUseCase
import ru.jalnotro.auth.common.domain.usecase.SeenStoriesUpdateUseCase
import ru.jalnotro.auth.common.domain.usecase.SeenStoriesUseCase
import ru.jalnotro.auth.feature.auth.presentation.AuthViewModel
import ru.jalnotro.common.domain.usecase.AppRestarter
import ru.jalnotro.common.domain.usecase.ContextHolder
import ru.jalnotro.common.domain.usecase.ContextProvider
import ru.jalnotro.common.domain.usecase.ContextSource
import ru.jalnotro.common.domain.usecase.PaySdkEnvironments
import ru.jalnotro.common.domain.usecase.SwitchUiModeUseCaseImpl
import ru.jalnotro.common.domain.usecase.deeplink.GenerateAppsCollectionDeeplinkUseCaseImpl
import ru.jalnotro.common.domain.usecase.deeplink.GenerateArticleDeeplinkUseCaseImpl
import ru.jalnotro.common.domain.usecase.deeplink.GenerateDetailsDeeplinkUriUseCaseImpl
import ru.jalnotro.common.domain.usecase.deeplink.GetUniversalDeeplinkUseCaseImpl
import ru.jalnotro.common.domain.usecase.notification.AppUpdatesNotificationCanceller
import ru.jalnotro.data.repository.DynamicLinkGenerator
import ru.jalnotro.feature.main.presentation.MainViewModel
import ru.jalnotro.feature.pay.presentation.PayViewModel
import ru.jalnotro.feature.sdkpay.presentation.SdkPayGeneralViewModel
import ru.jalnotro.feature.sdkpay.presentation.SdkPayViewModel
import ru.jalnotro.main.common.domain.usecase.ClipboardHelper
import ru.jalnotro.main.common.domain.usecase.StringValueConvertUseCase
import ru.jalnotro.main.common.domain.usecase.FragmentArgsHolder
import ru.jalnotro.main.common.domain.usecase.HandleAppActionDataUseCase
import ru.jalnotro.main.common.domain.usecase.IsNightModeUseCaseImpl
import ru.jalnotro.main.common.domain.usecase.OpenEmailUseCase
import ru.jalnotro.main.common.domain.usecase.ShareLogsUseCaseImpl
import ru.jalnotro.main.common.presentation.dialogs.age.info.AgeInfoViewModel
import ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.AskDeleteUpdateViewModel
import ru.jalnotro.main.common.presentation.dialogs.ask.login.AskLoginViewModel
import ru.jalnotro.main.common.presentation.dialogs.ask.logout.AskLogoutViewModel
import ru.jalnotro.main.common.presentation.dialogs.ask.permission.AskPermissionDialogViewModel
import ru.jalnotro.main.common.presentation.dialogs.theme.AskThemeViewModel
import ru.jalnotro.main.common.presentation.views.profile.ProfileBarViewModel
import ru.jalnotro.main.feature.about.presentation.AboutViewModel
import ru.jalnotro.main.feature.aplus.home.presentation.model.APlusHomeViewModel
import ru.jalnotro.main.feature.aplus.promo.presentation.APlusPromoViewModel
import ru.jalnotro.main.feature.article.presentation.ArticleViewModel
import ru.jalnotro.main.feature.catalog.presentation.CatalogViewModel
import ru.jalnotro.main.feature.categoryapps.presentation.CategoryAppsViewModel
import ru.jalnotro.main.feature.categoryapps.presentation.dialogs.AskAppsOrderViewModel
import ru.jalnotro.main.feature.collections.presentation.AppsCollectionViewModel
import ru.jalnotro.main.feature.coupons.catalog.presentation.model.CouponCatalogViewModel
import ru.jalnotro.main.feature.coupons.details.presentation.model.CouponDetailViewModel
import ru.jalnotro.main.feature.coupons.promotion.presentation.model.CouponPromotionViewModel
import ru.jalnotro.main.feature.details.presentation.DetailsViewModel
import ru.jalnotro.main.feature.feed.presentation.FeedViewModel
import ru.jalnotro.main.feature.home.presentation.HomeViewModel
import ru.jalnotro.main.feature.loadappdetails.presention.LoadAppDetailsViewModel
import ru.jalnotro.main.feature.myapps.downloads.presentation.MyAppsDownloadsViewModel
import ru.jalnotro.main.feature.myapps.main.presentation.MyAppsMainViewModel
import ru.jalnotro.main.feature.myapps.updates.presentation.MyAppsUpdatesViewModel
import ru.jalnotro.main.feature.notifications.presentation.RequestAdsNotificationPermissionViewModel
import ru.jalnotro.main.feature.pay.complete.presentation.PayCompleteViewModel
import ru.jalnotro.main.feature.pay.types.presentation.PayTypesViewModel
import ru.jalnotro.main.feature.profile.presentation.ProfileViewModel
import ru.jalnotro.main.feature.purchasedetails.presentation.PurchaseDetailsViewModel
import ru.jalnotro.main.feature.purchases.presentation.PurchasesViewModel
import ru.jalnotro.main.feature.remoteconfig.presentation.RemoteConfigViewModel
import ru.jalnotro.main.feature.rtkwizard.presentation.RtkWizardViewModel
import ru.jalnotro.main.feature.screenshots.presentation.ScreenshotsViewModel
import ru.jalnotro.main.feature.search.presentation.SearchViewModel
import ru.jalnotro.main.feature.settings.presentation.SettingsViewModel
import ru.jalnotro.main.feature.standselector.presentation.StandSelectorViewModel
import ru.jalnotro.main.feature.subscriptions.details.presentation.SubscriptionDetailsViewModel
import ru.jalnotro.main.feature.subscriptions.flow.complete.SubscriptionCompleteViewModel
import ru.jalnotro.main.feature.subscriptions.flow.pay.SubscriptionPayViewModel
import ru.jalnotro.main.feature.subscriptions.list.presentation.SubscriptionsViewModel
import ru.jalnotro.main.feature.subscriptions.sdk.presentation.SdkSubscriptionsPayViewModel
import ru.jalnotro.main.feature.support.presentation.SupportEltebexViewModel
import ru.jalnotro.main.feature.update.critical.presentation.CriticalUpdateViewModel
import ru.jalnotro.main.feature.update.ready.presentation.RegularUpdateReadyViewModel
import ru.jalnotro.main.feature.update.regular.presentation.RegularUpdateViewModel
import ru.jalnotro.main.feature.wave.common.presentation.VideosStateViewModel
import ru.jalnotro.main.feature.wave.video.presentation.VideoViewModel
import ru.jalnotro.main.feature.wave.videos.presentation.VideosViewModel
import ru.jalnotro.main.feature.webgames.catalog.presentaion.WebGamesCatalogViewModel
import ru.jalnotro.main.feature.webgames.play.presentation.PlayGamesViewModel
import ru.jalnotro.main.feature.webview.presentation.WebViewViewModel
import ru.jalnotro.main.feature.onboarding.genreselector.presentation.GenreSelectorViewModel
import ru.jalnotro.main.feature.onboarding.welcome.presentation.WelcomeViewModel
import ru.jalnotro.main.feature.wave.videos_ugc.presentation.VideosUgcViewModel
import ru.jalnotro.analytics.domain.usecase.RecordShowScreenUseCase
import ru.jalnotro.onboarding.data.api.OnboardingApi
import ru.jalnotro.onboarding.domain.usecase.GetApplicationCategoriesUseCaseImpl
import ru.jalnotro.onboarding.domain.usecase.SetApplicationCategoriesUseCaseImpl
import ru.jalnotro.network.domain.usecase.HasNetworkConnectionUseCase
import ru.jalnotro.product.domain.usecase.APlusCoverUseCaseImpl
import ru.jalnotro.product.domain.usecase.ApplicationDetailsUseCaseImpl
import ru.jalnotro.product.domain.usecase.BoughtAppsManagerHolder
import ru.jalnotro.product.domain.usecase.DeveloperCollectionsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetApplicationDetailsByPackageNameUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetApplicationDetailsUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetAppsCollectionInfoUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetCatalogAppsCategoriesUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetCatalogCategoriesUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetFeedContentUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetFeedPageUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetOnboardingFeedPageUseCaseImpl
import ru.jalnotro.product.domain.usecase.GetUserPurchaseByIdUseCaseImpl
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerHolder
import ru.jalnotro.product.domain.usecase.InstalledAppsManagerWrapper
import ru.jalnotro.product.domain.usecase.IsCompatibleSplitApksUseCaseImpl
import ru.jalnotro.product.domain.usecase.CancelInstallingAppUseCase
import ru.jalnotro.product.domain.usecase.SavePlayedWebGamesUseCaseImpl
import ru.jalnotro.product.domain.usecase.aplus.GetAPlusPlanAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.aplus.UserLibraryAplusAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.catalog.GetAppsCollectionUseCaseImpl
import ru.jalnotro.product.domain.usecase.catalog.GetCatalogAppsUseCaseImpl
import ru.jalnotro.product.domain.usecase.catalog.GetFeedCatalogAppUseCaseImpl
import ru.jalnotro.product.domain.usecase.coupon.GetApplicationDetailsCouponsUseCaseImpl
import ru.jalnotro.product.domain.usecase.coupon.GetCatalogCouponsUseCaseImpl
import ru.jalnotro.product.domain.usecase.coupon.GetCouponInfoUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetAvailablePayTypesUseCaseImpl
import ru.jalnotro.purchase.domain.usecase.GetFreeCouponFlowUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.GetRtkStateUseCaseImpl
import ru.jalnotro.rtkwizard.domain.usecase.RtkWizardPlaceholder
import ru.jalnotro.sdk.domain.usecase.SdkPayResultUseCaseImpl
import ru.jalnotro.sdk.domain.usecase.SdkPayStartedUseCaseImpl
import ru.jalnotro.settings.domain.usecase.SettingsStorageHolder
import ru.jalnotro.settings.domain.usecase.ShouldRequestAdsNotificationPermissionUseCaseImpl
import ru.jalnotro.settings.domain.usecase.GetUserSettingsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.GetSeenTopicalIdsUseCaseImpl
import ru.jalnotro.storage.domain.usecase.IsSystemPermissionsAskedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SetSystemPermissionsAskedUseCaseImpl
import ru.jalnotro.storage.domain.usecase.SubscriptionsStateUseCase
import ru.jalnotro.storage.domain.usecase.SubscriptionsStorageUseCase
import ru.jalnotro.storage.domain.usecase.UpdateSeenTopicalUseCaseImpl
import ru.jalnotro.storage.domain.usecase.aplus.GetAPlusBannerVisibilityFlowUseCaseImpl
import ru.jalnotro.storage.domain.usecase.aplus.HideAPlusBannerUseCaseImpl
import ru.jalnotro.storage.domain.usecase.login.ToggleLoginByEmailUseCaseImpl
import ru.jalnotro.storage.domain.usecase.logs.GetLogsUseCaseDeps
import ru.jalnotro.storage.domain.usecase.logs.GetTimberLogsDeps
import ru.jalnotro.storage.domain.usecase.remote.GetRemotePackageInstallerConfigUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.CanRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.DisableRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.GetCountDownloadBtnClickUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.GetCountRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.GetLastRequestNotificationPermissionUseCaseImpl
import ru.jalnotro.storage.domain.usecase.settings.IncrementCountDownloadBtnClickUseCaseImpl
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.jalnotro.storage.domain.usecase.support.GetEltebexClientTokenIdUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.CheckIssuesSubscriptionsCountUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetAPlusSubscriptionUseCaseImpl
import ru.jalnotro.subscriptions.domain.usecase.GetSubscriptionsUseCaseImpl
import ru.jalnotro.support.domain.usecase.GetSupportConfigUseCaseImpl
import ru.jalnotro.support.domain.usecase.GetEltebexChatBundleUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.ClearNumberEnterDeps
import ru.jalnotro.tnps.domain.usecase.ClearNumberEnterUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.DataStorageHolder
import ru.jalnotro.tnps.domain.usecase.ListenTnpsPollUseCase
import ru.jalnotro.tnps.domain.usecase.TnpsSdkProvider
import ru.jalnotro.tnps.domain.usecase.UpdateNumberEnterUseCaseImpl
import ru.jalnotro.tnps.domain.usecase.UpdateThemeModeTnpsUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerCheckUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerRefreshUseCaseImpl
import ru.jalnotro.update.domain.usecase.StoreUpdateManagerUseCaseImpl
import ru.jalnotro.update.domain.usecase.StartUpdateAllUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageReaderUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateBazarStorageWriterUseCaseImpl
import ru.jalnotro.update.domain.usecase.UpdateLastVersionsForInstalledAppsUseCaseImpl
import ru.jalnotro.user.domain.usecase.GetSupportEmailUseCaseImpl
import ru.jalnotro.user.domain.usecase.UserInfoProvider
import androidx.datastore.core.DataStore
import app.model2.UserPreferences
import ru.jalnotro.update.domain.manager.StoreUpdateManager
import tnpssdk.TnpsSdk
import app.storage.api.SyncStateStorage
import app.storage.api.TnpsDataSource
import ru.jalnotro.product.domain.manager.InstalledAppsManager
import ru.jalnotro.user.domain.manager.UserInfoManager
import app.storage.api.SettingsStorage
import app.storage.api.StringStorage
import app.storage.api.NameStorage
import ru.jalnotro.product.domain.manager.BoughtAppsManager
import ru.jalnotro.product.domain.manager.InstallAppsManagerPackageInstaller
import app.storage.api.AppListStorage
import app.model2.UserToken
import ru.jalnotro.update.domain.manager.UpdatesManager
import ru.jalnotro.subscriptions.domain.manager.SubscriptionsManager
import app.state.StateController
import usecase.StartDownloadUseCase
import push.SendFcmTokenUseCase
import usecases.DeleteDownloadUseCase
import app.paging.APlusAppsPagingSourceFactory
import app.paging.AppsCollectionPagingSourceFactory
import app.paging.CatalogAppsCategoriesPagingSourceFactory
import app.paging.CatalogAppsPagingSourceFactory
import app.paging.CatalogCouponsPagingSourceFactory
import app.paging.FeedCatalogAppsPagingSourceFactory
import ru.jalnotro.common.domain.usecase.SectionsUseCaseFactory
import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteArgs
import ru.jalnotro.main.feature.screenshots.presentation.entity.ScreenshotsFragmentArguments
import ru.jalnotro.main.feature.subscriptions.flow.complete.entity.SubscriptionCompleteArguments
import ru.jalnotro.main.feature.subscriptions.flow.pay.entity.SubscriptionPayArguments
import ru.jalnotro.storage.data.datastore.standSetDataStore

/**
 * Holds the view-model providers of one view-model scope, keyed by view-model class name.
 */
internal class ViewModelFactoryImpl(
    @JvmField val appComponent: JalnoTroComponent2,
    applicationComponent: ApplicationComponent,
    @JvmField val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, dagger.hilt.internal.GeneratedComponent {
    /**
     * Id 0 builds APlusHomeViewModel. View-model fields hold a bare SwitchingProvider, so every
     * get() reruns the branch and returns a new view model with newly built use cases. Each
     * initializer passes this while the constructor is still running. This works because
     * SwitchingProvider only stores the reference and reads the factory's fields inside get(),
     * which cannot run until construction ends.
     */
    @JvmField var aPlusHomeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 0)
    /**
     * Only holder providers pass through DoubleCheck.provider. The view model at id 1 reads this
     * field, not the bare SwitchingProvider at id 2.
     */
    @JvmField var aPlusPromoHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 2))
    /**
     * Id 1 builds APlusPromoViewModel. The integer is the only link between a field and its case
     * in SwitchingProvider.get, and ids do not follow declaration order: this field is declared
     * after its holder but has the lower id. Renumbering a field means renumbering its case label
     * too, or the field starts building a different class.
     */
    @JvmField var aPlusPromoViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 1)
    /**
     * Id 3 builds AboutViewModel, which has no args holder. Its branch reads the application
     * context four times to build the log, share and restart helpers.
     */
    @JvmField var aboutViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 3)
    /**
     * DoubleCheck.provider memoizes. The first get() runs branch 5, wrapping savedStateHandle in a
     * new FragmentArgsHolder, and every later get() on this field returns that same object. If id
     * 4 is requested twice on one factory, both AgeInfoViewModel instances receive one holder.
     */
    @JvmField var ageInfoHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 5))
    @JvmField var ageInfoViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 4)
    /**
     * Id 6 builds the AppDownloadViewModel imported from the compose uikit package. A second class
     * with the same simple name, from the appbutton views package, is built by id 7. Their two
     * keys in viewModelProviders differ only in the package part.
     */
    @JvmField var composeAppDownloadViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 6)
    /**
     * Id 7 builds the appbutton AppDownloadViewModel. Its constructor call names the class in full
     * because the import already binds the simple name to the compose class.
     */
    @JvmField var appButtonAppDownloadViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 7)
    /**
     * Backs the apps collection view model at id 8 through branch 9. Holder fields like this one
     * are read by get() inside view-model branches; viewModelProviders puts none of them into the
     * Hilt map.
     */
    @JvmField var appsCollectionHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 9))
    @JvmField var appsCollectionViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 8)
    /**
     * Id 11. The article view model at id 10 also takes savedStateHandle directly, so it sees the
     * same handle both raw and through this holder.
     */
    @JvmField var articleHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 11))
    @JvmField var articleViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 10)
    @JvmField var askAppsOrderHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 13))
    @JvmField var askAppsOrderViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 12)
    @JvmField var askDeleteUpdateHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 15))
    @JvmField var askDeleteUpdateViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 14)
    @JvmField var askLoginHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 17))
    @JvmField var askLoginViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 16)
    /**
     * Ids 18 through 21 have no holder fields, so their numbers run on without gaps between view
     * models.
     */
    @JvmField var askLogoutViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 18)
    @JvmField var askPermissionViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 19)
    @JvmField var askThemeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 20)
    @JvmField var authViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 21)
    @JvmField var catalogHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 23))
    @JvmField var catalogViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 22)
    @JvmField var categoryAppsHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 25))
    @JvmField var categoryAppsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 24)
    @JvmField var couponCatalogHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 27))
    @JvmField var couponCatalogViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 26)
    @JvmField var couponDetailHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 29))
    @JvmField var couponDetailViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 28)
    @JvmField var couponPromotionHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 31))
    @JvmField var couponPromotionViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 30)
    /**
     * Id 32 builds CriticalUpdateViewModel from store update use cases alone, with no args holder
     * or saved state handle.
     */
    @JvmField var criticalUpdateViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 32)
    @JvmField var detailsHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 34))
    @JvmField var detailsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 33)
    @JvmField var feedViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 35)
    @JvmField var homeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 36)
    @JvmField var loadAppDetailsHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 38))
    @JvmField var loadAppDetailsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 37)
    /**
     * Id 39 builds MainViewModel, which takes neither an args holder nor the saved state handle.
     */
    @JvmField var mainViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 39)
    @JvmField var myAppsDownloadsHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 41))
    @JvmField var myAppsDownloadsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 40)
    @JvmField var myAppsMainViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 42)
    @JvmField var myAppsUpdatesViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 43)
    @JvmField var payCompleteHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 45))
    @JvmField var payCompleteViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 44)
    @JvmField var payTypesHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 47))
    @JvmField var payTypesViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 46)
    /**
     * Id 48 builds PayViewModel. It is one of three pay branches (48, 63, 64) that take their pay
     * SDK environments from the companion's getCreateDevModeUseCase.
     */
    @JvmField var payViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 48)
    @JvmField var playGamesHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 50))
    @JvmField var playGamesViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 49)
    @JvmField var profileBarViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 51)
    @JvmField var profileViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 52)
    @JvmField var purchaseDetailsHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 54))
    @JvmField var purchaseDetailsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 53)
    @JvmField var purchasesViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 55)
    @JvmField var regularUpdateReadyViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 56)
    @JvmField var regularUpdateViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 57)
    @JvmField var remoteConfigViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 58)
    /**
     * Id 59 builds RequestAdsNotificationPermissionViewModel from three callback providers, each
     * resolved with get() at build time.
     */
    @JvmField var requestAdsNotificationPermissionViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 59)
    @JvmField var rtkWizardViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 60)
    @JvmField var screenshotsHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 62))
    @JvmField var screenshotsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 61)
    @JvmField var sdkPayGeneralViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 63)
    @JvmField var sdkPayViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 64)
    @JvmField var sdkSubscriptionsPayViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 65)
    @JvmField var searchViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 66)
    @JvmField var settingsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 67)
    @JvmField var standSelectorViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 68)
    @JvmField var subscriptionCompleteHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 70))
    @JvmField var subscriptionCompleteViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 69)
    @JvmField var subscriptionDetailsHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 72))
    @JvmField var subscriptionDetailsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 71)
    @JvmField var subscriptionPayHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 74))
    @JvmField var subscriptionPayViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 73)
    @JvmField var subscriptionsViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 75)
    @JvmField var supportEltebexViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 76)
    @JvmField var videoHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 78))
    @JvmField var videoViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 77)
    /**
     * Id 79 builds VideosStateViewModel, whose constructor takes no arguments, so each get()
     * returns a new instance and touches nothing in the component.
     */
    @JvmField var videosStateViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 79)
    @JvmField var videosHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 81))
    @JvmField var videosViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 80)
    @JvmField var webGamesCatalogViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 82)
    @JvmField var webViewHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 84))
    @JvmField var webViewViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 83)
    /**
     * Ids 85 to 88 cover the onboarding welcome and genre selector screens and the UGC videos view
     * model with its holder.
     */
    @JvmField var welcomeViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 85)
    @JvmField var genreSelectorViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 86)
    @JvmField var videosUgcViewModelProvider: SwitchingProvider<ViewModel> = SwitchingProvider(appComponent, this, 87)
    /**
     * Declared after the view model at id 87 that reads it. Declaration order among these fields
     * does not matter, because initializers only create providers and no get() can run before the
     * constructor returns.
     */
    @JvmField var videosUgcHolder: InternalProvider<FragmentArgsHolder<Any>> = DoubleCheck.provider(SwitchingProvider(appComponent, this, 88))

    /** Hilt's view-model map: the providers below, looked up by class through their names. */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = LazyClassKeyMap.of(viewModelProviders())

    /** No view model here takes assisted arguments. */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Maps each view-model class name to the provider that creates it.
     */
    fun viewModelProviders(): Map<String, Provider<ViewModel>> {
        // The map is rebuilt on each call from the current field values, so reassigning one of the
        // var provider fields changes maps built afterwards but not earlier ones. The 59 is only
        // an initial-capacity hint, and the builder grows as entries are added. build() throws
        // IllegalArgumentException if two puts share a key, so a duplicate class name fails on the
        // first map request. The keys are plain strings, so moving or renaming a view-model class
        // without updating its string leaves that class with no provider.
        return ImmutableMap.builderWithExpectedSize<String, Provider<ViewModel>>(59)
            .put("ru.jalnotro.main.feature.aplus.home.presentation.model.APlusHomeViewModel", aPlusHomeViewModelProvider)
            .put("ru.jalnotro.main.feature.aplus.promo.presentation.APlusPromoViewModel", aPlusPromoViewModelProvider)
            .put("ru.jalnotro.main.feature.about.presentation.AboutViewModel", aboutViewModelProvider)
            .put("ru.jalnotro.main.common.presentation.dialogs.age.info.AgeInfoViewModel", ageInfoViewModelProvider)
            .put("com.jalnotro.compose.uikit.buttons.appdownload.model.AppDownloadViewModel", composeAppDownloadViewModelProvider)
            .put("ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadViewModel", appButtonAppDownloadViewModelProvider)
            .put("ru.jalnotro.main.feature.collections.presentation.AppsCollectionViewModel", appsCollectionViewModelProvider)
            .put("ru.jalnotro.main.feature.article.presentation.ArticleViewModel", articleViewModelProvider)
            .put("ru.jalnotro.main.feature.categoryapps.presentation.dialogs.AskAppsOrderViewModel", askAppsOrderViewModelProvider)
            .put("ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.AskDeleteUpdateViewModel", askDeleteUpdateViewModelProvider)
            .put("ru.jalnotro.main.common.presentation.dialogs.ask.login.AskLoginViewModel", askLoginViewModelProvider)
            .put("ru.jalnotro.main.common.presentation.dialogs.ask.logout.AskLogoutViewModel", askLogoutViewModelProvider)
            .put("ru.jalnotro.main.common.presentation.dialogs.ask.permission.AskPermissionDialogViewModel", askPermissionViewModelProvider)
            .put("ru.jalnotro.main.common.presentation.dialogs.theme.AskThemeViewModel", askThemeViewModelProvider)
            .put("ru.jalnotro.auth.feature.auth.presentation.AuthViewModel", authViewModelProvider)
            .put("ru.jalnotro.main.feature.catalog.presentation.CatalogViewModel", catalogViewModelProvider)
            .put("ru.jalnotro.main.feature.categoryapps.presentation.CategoryAppsViewModel", categoryAppsViewModelProvider)
            .put("ru.jalnotro.main.feature.coupons.catalog.presentation.model.CouponCatalogViewModel", couponCatalogViewModelProvider)
            .put("ru.jalnotro.main.feature.coupons.details.presentation.model.CouponDetailViewModel", couponDetailViewModelProvider)
            .put("ru.jalnotro.main.feature.coupons.promotion.presentation.model.CouponPromotionViewModel", couponPromotionViewModelProvider)
            .put("ru.jalnotro.main.feature.update.critical.presentation.CriticalUpdateViewModel", criticalUpdateViewModelProvider)
            .put("ru.jalnotro.main.feature.details.presentation.DetailsViewModel", detailsViewModelProvider)
            .put("ru.jalnotro.main.feature.feed.presentation.FeedViewModel", feedViewModelProvider)
            .put("ru.jalnotro.main.feature.home.presentation.HomeViewModel", homeViewModelProvider)
            .put("ru.jalnotro.main.feature.loadappdetails.presention.LoadAppDetailsViewModel", loadAppDetailsViewModelProvider)
            .put("ru.jalnotro.feature.main.presentation.MainViewModel", mainViewModelProvider)
            .put("ru.jalnotro.main.feature.myapps.downloads.presentation.MyAppsDownloadsViewModel", myAppsDownloadsViewModelProvider)
            .put("ru.jalnotro.main.feature.myapps.main.presentation.MyAppsMainViewModel", myAppsMainViewModelProvider)
            .put("ru.jalnotro.main.feature.myapps.updates.presentation.MyAppsUpdatesViewModel", myAppsUpdatesViewModelProvider)
            .put("ru.jalnotro.main.feature.pay.complete.presentation.PayCompleteViewModel", payCompleteViewModelProvider)
            .put("ru.jalnotro.main.feature.pay.types.presentation.PayTypesViewModel", payTypesViewModelProvider)
            .put("ru.jalnotro.feature.pay.presentation.PayViewModel", payViewModelProvider)
            .put("ru.jalnotro.main.feature.webgames.play.presentation.PlayGamesViewModel", playGamesViewModelProvider)
            .put("ru.jalnotro.main.common.presentation.views.profile.ProfileBarViewModel", profileBarViewModelProvider)
            .put("ru.jalnotro.main.feature.profile.presentation.ProfileViewModel", profileViewModelProvider)
            .put("ru.jalnotro.main.feature.purchasedetails.presentation.PurchaseDetailsViewModel", purchaseDetailsViewModelProvider)
            .put("ru.jalnotro.main.feature.purchases.presentation.PurchasesViewModel", purchasesViewModelProvider)
            .put("ru.jalnotro.main.feature.update.ready.presentation.RegularUpdateReadyViewModel", regularUpdateReadyViewModelProvider)
            .put("ru.jalnotro.main.feature.update.regular.presentation.RegularUpdateViewModel", regularUpdateViewModelProvider)
            .put("ru.jalnotro.main.feature.remoteconfig.presentation.RemoteConfigViewModel", remoteConfigViewModelProvider)
            .put("ru.jalnotro.main.feature.notifications.presentation.RequestAdsNotificationPermissionViewModel", requestAdsNotificationPermissionViewModelProvider)
            .put("ru.jalnotro.main.feature.rtkwizard.presentation.RtkWizardViewModel", rtkWizardViewModelProvider)
            .put("ru.jalnotro.main.feature.screenshots.presentation.ScreenshotsViewModel", screenshotsViewModelProvider)
            .put("ru.jalnotro.feature.sdkpay.presentation.SdkPayGeneralViewModel", sdkPayGeneralViewModelProvider)
            .put("ru.jalnotro.feature.sdkpay.presentation.SdkPayViewModel", sdkPayViewModelProvider)
            .put("ru.jalnotro.main.feature.subscriptions.sdk.presentation.SdkSubscriptionsPayViewModel", sdkSubscriptionsPayViewModelProvider)
            .put("ru.jalnotro.main.feature.search.presentation.SearchViewModel", searchViewModelProvider)
            .put("ru.jalnotro.main.feature.settings.presentation.SettingsViewModel", settingsViewModelProvider)
            .put("ru.jalnotro.main.feature.standselector.presentation.StandSelectorViewModel", standSelectorViewModelProvider)
            .put("ru.jalnotro.main.feature.subscriptions.flow.complete.SubscriptionCompleteViewModel", subscriptionCompleteViewModelProvider)
            .put("ru.jalnotro.main.feature.subscriptions.details.presentation.SubscriptionDetailsViewModel", subscriptionDetailsViewModelProvider)
            .put("ru.jalnotro.main.feature.subscriptions.flow.pay.SubscriptionPayViewModel", subscriptionPayViewModelProvider)
            .put("ru.jalnotro.main.feature.subscriptions.list.presentation.SubscriptionsViewModel", subscriptionsViewModelProvider)
            .put("ru.jalnotro.main.feature.support.presentation.SupportEltebexViewModel", supportEltebexViewModelProvider)
            .put("ru.jalnotro.main.feature.wave.video.presentation.VideoViewModel", videoViewModelProvider)
            .put("ru.jalnotro.main.feature.wave.common.presentation.VideosStateViewModel", videosStateViewModelProvider)
            .put("ru.jalnotro.main.feature.wave.videos.presentation.VideosViewModel", videosViewModelProvider)
            .put("ru.jalnotro.main.feature.webgames.catalog.presentaion.WebGamesCatalogViewModel", webGamesCatalogViewModelProvider)
            .put("ru.jalnotro.main.feature.webview.presentation.WebViewViewModel", webViewViewModelProvider)
            .put("ru.jalnotro.main.feature.onboarding.welcome.presentation.WelcomeViewModel", welcomeViewModelProvider)
            .put("ru.jalnotro.main.feature.onboarding.genreselector.presentation.GenreSelectorViewModel", genreSelectorViewModelProvider)
            .put("ru.jalnotro.main.feature.wave.videos_ugc.presentation.VideosUgcViewModel", videosUgcViewModelProvider)
            .build()
    }

    companion object {
        @JvmStatic
        fun getScreenshotsHolder(factory: ViewModelFactoryImpl): InternalProvider<FragmentArgsHolder<Any>> = factory.screenshotsHolder

        @JvmStatic
        fun getSubscriptionCompleteHolder(factory: ViewModelFactoryImpl): InternalProvider<FragmentArgsHolder<Any>> = factory.subscriptionCompleteHolder

        @JvmStatic
        fun getSubscriptionDetailsHolder(factory: ViewModelFactoryImpl): InternalProvider<FragmentArgsHolder<Any>> = factory.subscriptionDetailsHolder

        @JvmStatic
        fun getSubscriptionPayHolder(factory: ViewModelFactoryImpl): InternalProvider<FragmentArgsHolder<Any>> = factory.subscriptionPayHolder

        @JvmStatic
        fun getVideoHolder(factory: ViewModelFactoryImpl): InternalProvider<FragmentArgsHolder<Any>> = factory.videoHolder

        @JvmStatic
        fun getVideosHolder(factory: ViewModelFactoryImpl): InternalProvider<FragmentArgsHolder<Any>> = factory.videosHolder

        @JvmStatic
        fun getWebViewHolder(factory: ViewModelFactoryImpl): InternalProvider<FragmentArgsHolder<Any>> = factory.webViewHolder

        /**
         * Holder branches wrap whatever this returns or what factory.savedStateHandle gives
         * directly. Both are the handle passed to the constructor, so all holders and view models
         * in one factory read the same saved state.
         */
        @JvmStatic
        fun getSavedStateHandle(factory: ViewModelFactoryImpl): SavedStateHandle = factory.savedStateHandle

        /**
         * Builds both pay SDK environments from the dev-mode build flag.
         */
        @JvmStatic
        fun getCreateDevModeUseCase(factory: ViewModelFactoryImpl): PaySdkEnvironments {
            // Reads the build-time DEV_MODE flag on each call. Branches 48, 63 and 64 each call
            // this, so every pay view model gets its own pair of config objects built from the
            // same flag; the result depends on the flag alone.
            val devMode: Boolean = AppBuildConfig.DEV_MODE
            // The payment side uses the logging network config and the SDK side the default one.
            // Both receive the same flag, so with DEV_MODE true both are built with true, and
            // neither can differ from the other.
            val paymentEnvironment = ru.telvolin.paysdkcore.data.network.NetworkConfig.LoggingNetworkConfig(devMode)
            val sdkEnvironment = ru.telvolin.paysdkcore.data.network.NetworkConfig.DefaultNetworkConfig(devMode)
            // PaySdkEnvironments takes the payment environment first and the SDK environment
            // second. Swapping the two arguments would still compile if their types allow it, so
            // keep this order in mind when editing.
            return PaySdkEnvironments(paymentEnvironment, sdkEnvironment)
        }

        @JvmStatic
        fun createContextUseCase(factory: ViewModelFactoryImpl): StringValueConvertUseCase {
            // The context comes from the factory's appComponent, which is the component every
            // SwitchingProvider here holds. Ids 24, 33, 40, 43 and 66 call this, and each call
            // constructs a new StringValueConvertUseCase.
            val context = factory.appComponent.contextHolder.context
            // checkNotNullFromProvides throws NullPointerException with Dagger's provides-method
            // message when given null. A null context therefore ends the view-model request here,
            // before StringValueConvertUseCase is constructed.
            Preconditions.checkNotNullFromProvides(context)
            return StringValueConvertUseCase(context)
        }
    }

    /**
     * Builds the view model or saved-state args holder that [providerId] stands for.
     */
    class SwitchingProvider<T>(
        @JvmField val component: JalnoTroComponent2,
        @JvmField val factory: ViewModelFactoryImpl,
        @JvmField val providerId: Int,
    ) : InternalProvider<T> {
        /**
         * get() evaluates the when on providerId and casts the result to T without a check. A
         * provider typed SwitchingProvider<ViewModel> but given a holder id would return a
         * FragmentArgsHolder, and the mismatch would show up as ClassCastException only where the
         * caller uses the value. An id outside 0 to 88, such as 89, falls to the else arm and
         * throws AssertionError whose message is that id. No branch caches its result; reuse
         * across calls comes only from the DoubleCheck holder fields and from whatever the
         * component's providers return.
         */
        @Suppress("UNCHECKED_CAST")
        override fun get(): T = when (providerId) {
            // APlusHomeViewModel. The active-plan use case comes from the private helper below,
            // which itself calls subscriptionsUseCase() and aPlusApi(). Counting the user-library
            // and A+ subscription use cases as well, this branch ends up with three
            // GetSubscriptionsUseCaseImpl instances and two A+ API proxies. The installed apps
            // manager is read twice: once for the user library and once for
            // InstalledAppsManagerHolder.
            0 -> {
                val activePlanUseCase = aPlusActivePlanUseCase()
                val pagingSourceFactory = component.aPlusAppsPagingSourceFactoryProvider.get()
                // The casts on provider results turn each provider's declared type into the
                // concrete type a constructor needs. A provider returning something else fails
                // here with ClassCastException when the view model is requested, not when the
                // factory is created. The same holds for every cast of this kind in the branches
                // below.
                val planAppsUseCase = GetAPlusPlanAppsUseCaseImpl(pagingSourceFactory as APlusAppsPagingSourceFactory)
                val userLibraryUseCase = UserLibraryAplusAppsUseCaseImpl(subscriptionsUseCase(), aPlusApi(), component.createSafeLauncher(), component.installedAppsManagerProvider.get() as InstalledAppsManager)
                val needAuthorizeUseCase = component.createAuthStateUseCase()
                val currentUserStateUseCase = JalnoTroComponent2.createCurrentUserStateUseCase(component)
                val subscriptionUseCase = GetAPlusSubscriptionUseCaseImpl(subscriptionsUseCase())
                val installedAppsManager = component.installedAppsManagerProvider.get()
                val installedAppsHolder = InstalledAppsManagerHolder(installedAppsManager as InstalledAppsManager)
                val issueStateDataStore = component.createIssueStateDataStore()
                val subscriptionsStateUseCase = SubscriptionsStateUseCase(issueStateDataStore)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val recordEventUseCase = component.createRecordEventUseCase()
                // createAnalyticsManager is called once per consumer, so the analytics manager use
                // case and the item-tap use case each come from a separate call. Whether those
                // calls return one shared manager is decided inside JalnoTroComponent2, not here.
                val itemTapAnalyticsManager = component.createAnalyticsManager()
                val itemTapUseCase = ItemTapUseCaseImpl(itemTapAnalyticsManager)
                val coverUseCase = APlusCoverUseCaseImpl()
                // APlusHomeViewModel takes twelve arguments in this order. Several neighbours
                // share a type family (use cases from the same packages), so reordering the
                // variables at this call is easy to miss if the constructor changes.
                APlusHomeViewModel(
                    activePlanUseCase, planAppsUseCase, userLibraryUseCase, needAuthorizeUseCase,
                    currentUserStateUseCase, subscriptionUseCase, installedAppsHolder, subscriptionsStateUseCase,
                    analyticsManagerUseCase, recordEventUseCase, itemTapUseCase, coverUseCase
                )
            }

            // APlusCoverUseCaseImpl is constructed with no arguments, here and in branch 0, so the
            // promo and home screens never hold the same cover object. The record-event use case
            // comes from a separate createRecordEventUseCase call for each branch.
            1 -> {
                val argsHolder = factory.aPlusPromoHolder.get()
                val recordEventUseCase = component.createRecordEventUseCase()
                val coverUseCase = APlusCoverUseCaseImpl()
                APlusPromoViewModel(argsHolder, recordEventUseCase, coverUseCase)
            }

            // Wraps the constructor's SavedStateHandle in a new FragmentArgsHolder each time this
            // branch runs. aPlusPromoHolder wraps this branch in DoubleCheck, so through that
            // field it runs at most once per factory.
            2 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // AboutViewModel. The context is read four times, once for each of the HTTP logs,
            // Timber logs, share logs and restarter helpers, and each read is null-checked on its
            // own. The login-by-email toggle is built over the DataStore<UserPreferences> from
            // settingsDataStoreProvider, the same store that branches 6, 7 and 36 use.
            3 -> {
                val versionUseCase = GetVersionUseCase()
                val logsContext = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(logsContext)
                val httpLogManager = component.createHttpLogManager()
                val httpLogsUseCase = GetLogsUseCaseDeps(logsContext, httpLogManager)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val supportEmailUseCase = GetSupportEmailUseCaseImpl()
                val defaultEmailBodyUseCase = JalnoTroComponent2.createGetDefaultEmailBodyUseCase(component)
                val contextModule = component.contextHolder
                val timberContext = contextModule.context
                Preconditions.checkNotNullFromProvides(timberContext)
                val timberLogManager = component.createTimberLogManager()
                val timberLogsUseCase = GetTimberLogsDeps(timberContext, timberLogManager)
                val shareContext = contextModule.context
                Preconditions.checkNotNullFromProvides(shareContext)
                val shareLogsUseCase = ShareLogsUseCaseImpl(shareContext)
                val settingsDataStore = component.settingsDataStoreProvider.get()
                val toggleLoginByEmailUseCase = ToggleLoginByEmailUseCaseImpl(settingsDataStore as DataStore<UserPreferences>)
                val restartContext = contextModule.context
                Preconditions.checkNotNullFromProvides(restartContext)
                val appRestarter = AppRestarter(restartContext)
                AboutViewModel(
                    versionUseCase, httpLogsUseCase, analyticsManagerUseCase, supportEmailUseCase,
                    defaultEmailBodyUseCase, timberLogsUseCase, shareLogsUseCase, toggleLoginByEmailUseCase, appRestarter
                )
            }

            // AgeInfoViewModel depends only on its args holder. For example, the first request on
            // a factory runs branch 5 through ageInfoHolder; a second request builds a new view
            // model around that same holder.
            4 -> {
                val argsHolder = factory.ageInfoHolder.get()
                AgeInfoViewModel(argsHolder)
            }

            5 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // Compose download button. This branch and branch 7 pass thirteen dependencies in the
            // same order. The split-APK check is built in layers: remote settings feed
            // GetRemotePackageInstallerConfigUseCaseImpl, which IsCompatibleSplitApksUseCaseImpl
            // joins with the applications API and a launcher from createSafeLauncher. Cancelling
            // an install goes through CancelInstallingAppUseCase over the packageInstallerProvider
            // result.
            6 -> {
                val startBuyAppUseCase = JalnoTroComponent2.createStartBuyAppUseCase(component)
                val startDownloadUseCase = component.startDownloadUseCaseProvider.get() as StartDownloadUseCase
                val appStateUseCase = AppStateUseCaseImpl(component.appsManagerProvider.get() as AppsManager)
                val recordEventUseCase = component.createRecordEventUseCase()
                val checkCompatibilityUseCase = SdkVersionCheckUseCase()
                val deleteDownloadUseCase = component.deleteDownloadUseCaseProvider.get() as DeleteDownloadUseCase
                val preApprovalUseCase = component.createPreApprovalInstallDialogUseCase()
                val installAppsUseCase = component.createInstallAppsUseCase()
                val recordDownloadTapUseCase = JalnoTroComponent2.createRecordDownloadTapEventUseCase(component)
                val settingsDataStore = component.settingsDataStoreProvider.get()
                // The download-click counter is built over the settings
                // DataStore<UserPreferences>. Branch 36 reads the count back through
                // GetCountDownloadBtnClickUseCaseImpl over the same provider.
                val incrementDownloadClickUseCase = IncrementCountDownloadBtnClickUseCaseImpl(settingsDataStore as DataStore<UserPreferences>)
                val aplusActiveFlowUseCase = AplusActiveFlowUseCase()
                val packageInstaller = component.packageInstallerProvider.get()
                val packageInstallerHolder = CancelInstallingAppUseCase(packageInstaller as InstallAppsManagerPackageInstaller)
                val applicationsApi = component.createApplicationsApi()
                val safeLauncher = component.createSafeLauncher()
                val remoteSettingsUseCase = component.createGetRemoteSettingsUseCase()
                val installerConfigUseCase = GetRemotePackageInstallerConfigUseCaseImpl(remoteSettingsUseCase)
                val splitApksUseCase = IsCompatibleSplitApksUseCaseImpl(applicationsApi, safeLauncher, installerConfigUseCase)
                AppDownloadViewModel(
                    startBuyAppUseCase, startDownloadUseCase, appStateUseCase, recordEventUseCase,
                    checkCompatibilityUseCase, deleteDownloadUseCase, preApprovalUseCase, installAppsUseCase,
                    recordDownloadTapUseCase, incrementDownloadClickUseCase, aplusActiveFlowUseCase,
                    packageInstallerHolder, splitApksUseCase
                )
            }

            // Appbutton download view model. Its dependency list is built line for line like
            // branch 6, but the two branches are independent code. A change to one class's
            // constructor has to be made in its own branch, and the other branch stays as it was.
            7 -> {
                val startBuyAppUseCase = JalnoTroComponent2.createStartBuyAppUseCase(component)
                val startDownloadUseCase = component.startDownloadUseCaseProvider.get() as StartDownloadUseCase
                val appStateUseCase = AppStateUseCaseImpl(component.appsManagerProvider.get() as AppsManager)
                val recordEventUseCase = component.createRecordEventUseCase()
                val checkCompatibilityUseCase = SdkVersionCheckUseCase()
                val deleteDownloadUseCase = component.deleteDownloadUseCaseProvider.get() as DeleteDownloadUseCase
                val preApprovalUseCase = component.createPreApprovalInstallDialogUseCase()
                val installAppsUseCase = component.createInstallAppsUseCase()
                val recordDownloadTapUseCase = JalnoTroComponent2.createRecordDownloadTapEventUseCase(component)
                val settingsDataStore = component.settingsDataStoreProvider.get()
                val incrementDownloadClickUseCase = IncrementCountDownloadBtnClickUseCaseImpl(settingsDataStore as DataStore<UserPreferences>)
                val aplusActiveFlowUseCase = AplusActiveFlowUseCase()
                val packageInstaller = component.packageInstallerProvider.get()
                val packageInstallerHolder = CancelInstallingAppUseCase(packageInstaller as InstallAppsManagerPackageInstaller)
                val applicationsApi = component.createApplicationsApi()
                val safeLauncher = component.createSafeLauncher()
                val remoteSettingsUseCase = component.createGetRemoteSettingsUseCase()
                val installerConfigUseCase = GetRemotePackageInstallerConfigUseCaseImpl(remoteSettingsUseCase)
                val splitApksUseCase = IsCompatibleSplitApksUseCaseImpl(applicationsApi, safeLauncher, installerConfigUseCase)
                ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadViewModel(
                    startBuyAppUseCase, (startDownloadUseCase as StartDownloadUseCase), appStateUseCase, recordEventUseCase,
                    checkCompatibilityUseCase, (deleteDownloadUseCase as DeleteDownloadUseCase), preApprovalUseCase, installAppsUseCase,
                    recordDownloadTapUseCase, incrementDownloadClickUseCase, aplusActiveFlowUseCase,
                    packageInstallerHolder, splitApksUseCase
                )
            }

            // AppsCollectionViewModel. Collection info and collection paging are separate use
            // cases: one over CollectionApis wrapping createAppsCollectionApis, one over the
            // paging source factory. The deeplink use case pairs a new DynamicLinkGenerator with
            // GetStandSetUseCase over the standSetDataStore extension on the application context.
            // Branches 10 and 33 build their deeplink use cases the same way.
            8 -> {
                val argsHolder = factory.appsCollectionHolder.get()
                val collectionApis = component.createAppsCollectionApis()
                val collectionDataSource = CollectionApis(collectionApis)
                val safeLauncher = component.createSafeLauncher()
                val collectionInfoUseCase = GetAppsCollectionInfoUseCaseImpl(collectionDataSource, safeLauncher)
                val pagingSourceFactory = component.appsCollectionPagingSourceFactoryProvider.get() as AppsCollectionPagingSourceFactory
                val collectionUseCase = GetAppsCollectionUseCaseImpl(pagingSourceFactory)
                val linkGenerator = DynamicLinkGenerator()
                val standSetUseCase = GetStandSetUseCase(component.contextHolder.context.standSetDataStore)
                val deeplinkUseCase = GenerateAppsCollectionDeeplinkUseCaseImpl(linkGenerator, standSetUseCase)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val eventFactoryUseCase = JalnoTroComponent2.createEventFactoryUseCase(component)
                AppsCollectionViewModel(
                    argsHolder, collectionInfoUseCase, collectionUseCase, deeplinkUseCase,
                    analyticsManagerUseCase, eventFactoryUseCase
                )
            }

            9 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // ArticleViewModel takes savedStateHandle and the holder built over that same handle.
            // The feed page and onboarding feed page use cases each get their own createPagesApi
            // and createSafeLauncher calls. Two analytics managers are requested: one for the
            // wrapped screen analytics and one for app-details taps.
            10 -> {
                val savedStateHandle = factory.savedStateHandle
                val argsHolder = factory.articleHolder.get()
                val pagesApi = component.createPagesApi()
                val safeLauncher = component.createSafeLauncher()
                val feedPageUseCase = GetFeedPageUseCaseImpl(pagesApi, safeLauncher)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val eventFactoryUseCase = JalnoTroComponent2.createEventFactoryUseCase(component)
                val tapAnalyticsManager = component.createAnalyticsManager()
                val appDetailsTapUseCase = AppDetailsTapUseCase(tapAnalyticsManager)
                val linkGenerator = DynamicLinkGenerator()
                val standSetUseCase = GetStandSetUseCase(component.contextHolder.context.standSetDataStore)
                val deeplinkUseCase = GenerateArticleDeeplinkUseCaseImpl(linkGenerator, standSetUseCase)
                val onboardingPagesApi = component.createPagesApi()
                val onboardingSafeLauncher = component.createSafeLauncher()
                val onboardingFeedPageUseCase = GetOnboardingFeedPageUseCaseImpl(onboardingPagesApi, onboardingSafeLauncher)
                ArticleViewModel(
                    savedStateHandle, argsHolder, feedPageUseCase, analyticsManagerUseCase,
                    eventFactoryUseCase, appDetailsTapUseCase, deeplinkUseCase, onboardingFeedPageUseCase
                )
            }

            11 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // AskAppsOrderViewModel depends only on its holder. The first request runs branch 13
            // through askAppsOrderHolder; later requests on the same factory get new view models
            // around that same holder.
            12 -> {
                val argsHolder = factory.askAppsOrderHolder.get()
                AskAppsOrderViewModel(argsHolder)
            }

            13 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // AskDeleteUpdateViewModel. The delete use case comes from
            // deleteDownloadUseCaseProvider, as in branches 6 and 7. The notification context
            // provider comes from a separate factory call each time this branch runs.
            14 -> {
                val argsHolder = factory.askDeleteUpdateHolder.get()
                val deleteDownloadUseCase = component.deleteDownloadUseCaseProvider.get() as DeleteDownloadUseCase
                val notificationContextProvider = component.createNotificationContextProvider()
                AskDeleteUpdateViewModel(argsHolder, deleteDownloadUseCase, notificationContextProvider)
            }

            15 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // AskLoginViewModel. HandleAppActionDataUseCase is assembled from four parts: the
            // download use case from startDownloadUseCaseProvider, the buy use case, the
            // pre-approval dialog use case and a new AplusActiveFlowUseCase. The analytics manager
            // is passed raw, not wrapped in AnalyticsManagerUseCase as many other branches do.
            16 -> {
                val argsHolder = factory.askLoginHolder.get()
                val requestAuthUseCase = JalnoTroComponent2.createRequestAuthUseCase(component)
                val appComponent = factory.appComponent
                val startDownloadUseCase = appComponent.startDownloadUseCaseProvider.get() as StartDownloadUseCase
                val startBuyAppUseCase = JalnoTroComponent2.createStartBuyAppUseCase(appComponent)
                val preApprovalUseCase = appComponent.createPreApprovalInstallDialogUseCase()
                val aplusActiveFlowUseCase = AplusActiveFlowUseCase()
                val handleAppActionDataUseCase = HandleAppActionDataUseCase(
                    startDownloadUseCase as StartDownloadUseCase, startBuyAppUseCase, preApprovalUseCase, aplusActiveFlowUseCase
                )
                val currentUserStateUseCase = JalnoTroComponent2.createCurrentUserStateUseCase(component)
                val analyticsManager = component.createAnalyticsManager()
                val recordLoginRtkEventUseCase = JalnoTroComponent2.createRecordLoginRtkEventUseCase(component)
                AskLoginViewModel(
                    argsHolder, requestAuthUseCase, handleAppActionDataUseCase, currentUserStateUseCase,
                    analyticsManager, recordLoginRtkEventUseCase
                )
            }

            17 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // AskLogoutViewModel takes only the logout use case from the static factory; branch 68
            // builds its logout use case the same way.
            18 -> {
                val logoutUseCase = JalnoTroComponent2.createLogoutUseCase(component)
                AskLogoutViewModel(logoutUseCase)
            }

            // The permission chain is PermissionEditorOpener over the context, wrapped in
            // ProviderSet, then wrapped in SystemPermissionsHolder. Branch 36 builds the same
            // first two layers but ends in SystemPermissionsChecker instead.
            19 -> {
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val permissionEditorOpener = PermissionEditorOpener(context)
                val providerSet = ProviderSet(permissionEditorOpener)
                val systemPermissionsHolder = SystemPermissionsHolder(providerSet)
                AskPermissionDialogViewModel(systemPermissionsHolder)
            }

            // AskThemeViewModel. The UI mode switch gets the main dispatcher from
            // MainDispatcherFactory, and the night-mode check gets the IO dispatcher from
            // IoDispatcherFactory; both come from the same coroutineModule.
            // UpdateThemeModeTnpsUseCaseImpl takes the TNPS SDK together with that night-mode use
            // case. Branch 36 builds this same chain.
            20 -> {
                val settingsUseCase = component.createGetJalnoTroSettingsUseCase()
                val saveSettingStateUseCase = component.createSaveJalnoTroSettingStateUseCase()
                val coroutinesModule = component.coroutineModule
                val dispatcher = MainDispatcherFactory.provide(coroutinesModule)
                val switchUiModeUseCase = SwitchUiModeUseCaseImpl(dispatcher)
                val tnps = component.tnpsSdkProvider.get()
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val dispatcherProvider = IoDispatcherFactory.provide(coroutinesModule)
                val settingsRepository = component.settingsRepositoryProvider.get()
                val settingsStorageHolder = SettingsStorageHolder(settingsRepository as SettingsStorage)
                val nightModeUseCase = IsNightModeUseCaseImpl(context, dispatcherProvider, settingsStorageHolder)
                val updateThemeModeUseCase = UpdateThemeModeTnpsUseCaseImpl(tnps as TnpsSdk, nightModeUseCase)
                AskThemeViewModel(settingsUseCase, saveSettingStateUseCase, switchUiModeUseCase, updateThemeModeUseCase)
            }

            // AuthViewModel. Contexts.getApplication returns the Application behind the held
            // context, and that result is null-checked before use. Three analytics managers are
            // requested, one each for the tracking, event and logging use cases, all through
            // factory.appComponent.
            21 -> {
                val application = Contexts.getApplication(component.contextHolder.context)
                Preconditions.checkNotNullFromProvides(application)
                // The view model gets the provider itself; this branch never calls get() on it while
                // building the view model.
                @Suppress("UNCHECKED_CAST")
                val authDependency = component.identityTokenRepositoryProvider as Provider<IdentityTokenRepository>
                val trackingAnalyticsManager = factory.appComponent.createAnalyticsManager()
                val trackingUseCase = AnalyticsTrackingUseCase(trackingAnalyticsManager)
                val appComponent = factory.appComponent
                val eventAnalyticsManager = appComponent.createAnalyticsManager()
                val eventUseCase = AnalyticsEventUseCase(eventAnalyticsManager)
                val loggingAnalyticsManager = appComponent.createAnalyticsManager()
                val loggingUseCase = AnalyticsLoggingUseCase(loggingAnalyticsManager)
                AuthViewModel(application, authDependency, trackingUseCase, eventUseCase, loggingUseCase)
            }

            // CatalogViewModel. The category list comes through the categories API plus a
            // launcher, and apps per category through the
            // catalogAppsCategoriesPagingSourceFactoryProvider factory. Two analytics managers are
            // requested: one wrapped for screen analytics, one for app-details taps.
            22 -> {
                val savedStateHandle = factory.savedStateHandle
                val argsHolder = factory.catalogHolder.get()
                val categoriesApi = component.createApplicationCategoriesApi()
                val safeLauncher = component.createSafeLauncher()
                val catalogCategoriesUseCase = GetCatalogCategoriesUseCaseImpl(categoriesApi, safeLauncher)
                val pagingSourceFactory = component.catalogAppsCategoriesPagingSourceFactoryProvider.get() as CatalogAppsCategoriesPagingSourceFactory
                val catalogAppsCategoriesUseCase = GetCatalogAppsCategoriesUseCaseImpl(pagingSourceFactory)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val tapAnalyticsManager = component.createAnalyticsManager()
                val appDetailsTapUseCase = AppDetailsTapUseCase(tapAnalyticsManager)
                CatalogViewModel(
                    savedStateHandle, argsHolder, catalogCategoriesUseCase, catalogAppsCategoriesUseCase,
                    analyticsManagerUseCase, appDetailsTapUseCase
                )
            }

            23 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // CategoryAppsViewModel draws on two paging source factories, catalog apps and feed
            // catalog apps, each wrapped in its own use case and cast to its concrete type first.
            // The string converter comes from the companion's createContextUseCase, the same path
            // branches 33, 40, 43 and 66 use.
            24 -> {
                val savedStateHandle = factory.savedStateHandle
                val argsHolder = factory.categoryAppsHolder.get()
                val catalogPagingSourceFactory = component.catalogAppsPagingSourceFactoryProvider.get() as CatalogAppsPagingSourceFactory
                val catalogAppsUseCase = GetCatalogAppsUseCaseImpl(catalogPagingSourceFactory)
                val feedPagingSourceFactory = component.feedCatalogAppsPagingSourceFactoryProvider.get() as FeedCatalogAppsPagingSourceFactory
                val feedCatalogAppUseCase = GetFeedCatalogAppUseCaseImpl(feedPagingSourceFactory)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val eventFactoryUseCase = JalnoTroComponent2.createEventFactoryUseCase(component)
                val tapAnalyticsManager = component.createAnalyticsManager()
                val appDetailsTapUseCase = AppDetailsTapUseCase(tapAnalyticsManager)
                val contextUseCase = ViewModelFactoryImpl.createContextUseCase(factory)
                CategoryAppsViewModel(
                    savedStateHandle, argsHolder, catalogAppsUseCase, feedCatalogAppUseCase,
                    analyticsManagerUseCase, eventFactoryUseCase, appDetailsTapUseCase, contextUseCase
                )
            }

            25 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // CouponCatalogViewModel. A paging source factory feeds GetCatalogCouponsUseCaseImpl,
            // alongside the record-event use case and a wrapped analytics manager.
            26 -> {
                val argsHolder = factory.couponCatalogHolder.get()
                val pagingSourceFactory = component.catalogCouponsPagingSourceFactoryProvider.get() as CatalogCouponsPagingSourceFactory
                val catalogCouponsUseCase = GetCatalogCouponsUseCaseImpl(pagingSourceFactory)
                val recordEventUseCase = component.createRecordEventUseCase()
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                CouponCatalogViewModel(argsHolder, catalogCouponsUseCase, recordEventUseCase, analyticsManagerUseCase)
            }

            27 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // CouponDetailViewModel. The coupon info lookup and the user purchase lookup each get
            // their own launcher, and ContextSource wraps the null-checked context. The purchase
            // order use case comes from createGetPurchaseOrderUseCase, which branches 36, 63 and
            // 73 also call.
            28 -> {
                val argsHolder = factory.couponDetailHolder.get()
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val contextSource = ContextSource(context)
                val applicationsApi = component.createApplicationsApi()
                val couponSafeLauncher = component.createSafeLauncher()
                val couponInfoUseCase = GetCouponInfoUseCaseImpl(applicationsApi, couponSafeLauncher)
                val needAuthorizeUseCase = component.createAuthStateUseCase()
                val purchaseOrderUseCase = component.createGetPurchaseOrderUseCase()
                val purchaseApi = component.createPaymentsApi()
                val purchaseSafeLauncher = component.createSafeLauncher()
                val userPurchaseByIdUseCase = GetUserPurchaseByIdUseCaseImpl(purchaseApi, purchaseSafeLauncher)
                val recordEventUseCase = component.createRecordEventUseCase()
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val itemTapAnalyticsManager = component.createAnalyticsManager()
                val itemTapUseCase = ItemTapUseCaseImpl(itemTapAnalyticsManager)
                CouponDetailViewModel(
                    argsHolder, contextSource, couponInfoUseCase, needAuthorizeUseCase, purchaseOrderUseCase,
                    userPurchaseByIdUseCase, recordEventUseCase, analyticsManagerUseCase, itemTapUseCase
                )
            }

            29 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // CouponPromotionViewModel reuses the user purchase lookup shape from branch 28: a
            // payments API and a launcher wrapped in GetUserPurchaseByIdUseCaseImpl.
            30 -> {
                val argsHolder = factory.couponPromotionHolder.get()
                val purchaseApi = component.createPaymentsApi()
                val safeLauncher = component.createSafeLauncher()
                val userPurchaseByIdUseCase = GetUserPurchaseByIdUseCaseImpl(purchaseApi, safeLauncher)
                val recordEventUseCase = component.createRecordEventUseCase()
                CouponPromotionViewModel(argsHolder, userPurchaseByIdUseCase, recordEventUseCase)
            }

            31 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // CriticalUpdateViewModel. storeUpdateManagerProvider is read twice, once for the
            // refresh use case and once for the check use case, and the install use case comes
            // from the static factory. Branch 52 repeats these same four update dependencies.
            32 -> {
                val storeUpdateUseCase = component.createStoreUpdateUseCase()
                val refreshManager = component.storeUpdateManagerProvider.get()
                val refreshUseCase = StoreUpdateManagerRefreshUseCaseImpl(refreshManager as StoreUpdateManager)
                val checkManager = component.storeUpdateManagerProvider.get()
                val checkUseCase = StoreUpdateManagerCheckUseCaseImpl(checkManager as StoreUpdateManager)
                val installUseCase = JalnoTroComponent2.createStoreUpdateInstallUseCase(component)
                CriticalUpdateViewModel(storeUpdateUseCase, refreshUseCase, checkUseCase, installUseCase)
            }

            // DetailsViewModel takes eighteen arguments. createApplicationsApi is called three
            // times, for details, coupons and developer collections, each with its own launcher.
            // CompatibilityMapper, OpenEmailUseCase and ClipboardHelper each read and null-check
            // the context separately. The UGC pair is the remote enable flag over remote settings
            // and a show-wave recorder over a new analytics manager call.
            33 -> {
                val savedStateHandle = factory.savedStateHandle
                val argsHolder = factory.detailsHolder.get()
                val detailsApi = component.createApplicationsApi()
                val detailsSafeLauncher = component.createSafeLauncher()
                val deviceDensityUseCase = component.createDeviceDensityUseCase()
                val applicationDetailsUseCase = ApplicationDetailsUseCaseImpl(detailsApi, detailsSafeLauncher, deviceDensityUseCase)
                val couponsApi = component.createApplicationsApi()
                val couponsSafeLauncher = component.createSafeLauncher()
                val detailsCouponsUseCase = GetApplicationDetailsCouponsUseCaseImpl(couponsApi, couponsSafeLauncher)
                val developerApi = component.createApplicationsApi()
                val developerSafeLauncher = component.createSafeLauncher()
                val developerCollectionsUseCase = DeveloperCollectionsUseCaseImpl(developerApi, developerSafeLauncher)
                val checkCompatibilityUseCase = SdkVersionCheckUseCase()
                val appComponent = factory.appComponent
                val mapperContext = appComponent.contextHolder.context
                Preconditions.checkNotNullFromProvides(mapperContext)
                val compatibilityMapper = CompatibilityMapper(mapperContext)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val linkGenerator = DynamicLinkGenerator()
                val standSetUseCase = GetStandSetUseCase(component.contextHolder.context.standSetDataStore)
                val deeplinkUseCase = GenerateDetailsDeeplinkUriUseCaseImpl(linkGenerator, standSetUseCase)
                val emailContext = appComponent.contextHolder.context
                Preconditions.checkNotNullFromProvides(emailContext)
                val openEmailUseCase = OpenEmailUseCase(emailContext)
                val tapAnalyticsManager = component.createAnalyticsManager()
                val appDetailsTapUseCase = AppDetailsTapUseCase(tapAnalyticsManager)
                val contextUseCase = ViewModelFactoryImpl.createContextUseCase(factory)
                val eventFactoryUseCase = JalnoTroComponent2.createEventFactoryUseCase(component)
                val defaultEmailBodyUseCase = JalnoTroComponent2.createGetDefaultEmailBodyUseCase(component)
                val clipboardContext = appComponent.contextHolder.context
                Preconditions.checkNotNullFromProvides(clipboardContext)
                val clipboardHelper = ClipboardHelper(clipboardContext)
                val recordEventUseCase = component.createRecordEventUseCase()
                val ugcEnableUseCase = GetRemoteIsUgcEnableUseCaseImpl(component.createGetRemoteSettingsUseCase())
                val showUgcWaveUseCase = RecordShowUgcGameWaveUseCase(component.createAnalyticsManager())
                DetailsViewModel(
                    savedStateHandle, argsHolder, applicationDetailsUseCase, detailsCouponsUseCase,
                    developerCollectionsUseCase, checkCompatibilityUseCase, compatibilityMapper,
                    analyticsManagerUseCase, deeplinkUseCase, openEmailUseCase, appDetailsTapUseCase,
                    contextUseCase, eventFactoryUseCase, defaultEmailBodyUseCase, clipboardHelper,
                    recordEventUseCase, ugcEnableUseCase, showUgcWaveUseCase
                )
            }

            34 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // FeedViewModel. FeedApi is created straight from retrofitProvider with
            // Retrofit.create, which returns a new proxy for the interface on every call, and the
            // result is null-checked. Seen stories, seen articles and seen topical ids each get a
            // separate read use case and update use case, built over separate provider calls.
            35 -> {
                val savedStateHandle = factory.savedStateHandle
                val retrofit = component.retrofitProvider.get() as Retrofit
                val feedApi = retrofit.create(FeedApi::class.java)
                Preconditions.checkNotNullFromProvides(feedApi)
                val safeLauncher = component.createSafeLauncher()
                val feedContentUseCase = GetFeedContentUseCaseImpl(feedApi, safeLauncher)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                val recordEventUseCase = component.createRecordEventUseCase()
                val tapAnalyticsManager = component.createAnalyticsManager()
                val appDetailsTapUseCase = AppDetailsTapUseCase(tapAnalyticsManager)
                val storiesStore = component.seenStoriesStorageProvider.get()
                val seenStoriesUpdateUseCase = SeenStoriesUpdateUseCase(storiesStore as AppListStorage)
                val storiesReadStore = component.seenStoriesStorageProvider.get()
                val seenStoriesUseCase = SeenStoriesUseCase(storiesReadStore as AppListStorage)
                val eventFactoryUseCase = JalnoTroComponent2.createEventFactoryUseCase(component)
                val articlesStore = component.seenArticleStorageProvider.get()
                val seenArticlesUpdateUseCase = SeenArticlesUpdateUseCase(articlesStore as NameStorage)
                val articlesReadStore = component.seenArticleStorageProvider.get()
                val seenArticlesUseCase = SeenArticlesUseCase(articlesReadStore as NameStorage)
                // createAplusSettingsStore is called twice: once for hiding the banner and once
                // for the banner visibility flow. The visibility flow also takes
                // activePlanUseCase, and that same object is passed again as FeedViewModel's last
                // argument, so the banner and the view model share one active-plan instance.
                val hideBannerStore = component.createAplusSettingsStore()
                val hideAPlusBannerUseCase = HideAPlusBannerUseCaseImpl(hideBannerStore)
                val activePlanUseCase = aPlusActivePlanUseCase()
                val bannerVisibilityStore = component.createAplusSettingsStore()
                val bannerVisibilityUseCase = GetAPlusBannerVisibilityFlowUseCaseImpl(activePlanUseCase, bannerVisibilityStore)
                val hasAPlusSubscriptionUseCase = HasAPlusSubscriptionUseCase()
                val needAuthorizeUseCase = component.createAuthStateUseCase()
                val currentUserStateUseCase = JalnoTroComponent2.createCurrentUserStateUseCase(component)
                val issueStateDataStore = component.createIssueStateDataStore()
                val subscriptionsStateUseCase = SubscriptionsStateUseCase(issueStateDataStore)
                // GetUniversalDeeplinkUseCaseImpl wraps the deeplink parser from
                // createParseDeeplinkUseCase. Branch 39 hands MainViewModel a parser from the same
                // factory method, without this wrapper.
                val parseDeeplinkUseCase = component.createParseDeeplinkUseCase()
                val universalDeeplinkUseCase = GetUniversalDeeplinkUseCaseImpl(parseDeeplinkUseCase)
                val topicalStore = component.seenTopicalStorageProvider.get()
                val topicalSafeLauncher = component.createSafeLauncher()
                val seenTopicalIdsUseCase = GetSeenTopicalIdsUseCaseImpl(topicalStore as StringStorage, topicalSafeLauncher)
                val updateTopicalStore = component.seenTopicalStorageProvider.get()
                val updateTopicalSafeLauncher = component.createSafeLauncher()
                val updateSeenTopicalUseCase = UpdateSeenTopicalUseCaseImpl(updateTopicalStore as StringStorage, updateTopicalSafeLauncher)
                val logRecordEventUseCase = component.createRecordEventUseCase()
                val logEventUseCase = LogEventUseCaseImpl(logRecordEventUseCase)
                FeedViewModel(
                    savedStateHandle, feedContentUseCase, analyticsManagerUseCase, recordEventUseCase,
                    appDetailsTapUseCase, seenStoriesUpdateUseCase, seenStoriesUseCase, eventFactoryUseCase,
                    seenArticlesUpdateUseCase, seenArticlesUseCase, hideAPlusBannerUseCase, bannerVisibilityUseCase,
                    hasAPlusSubscriptionUseCase, needAuthorizeUseCase, currentUserStateUseCase,
                    subscriptionsStateUseCase, universalDeeplinkUseCase, seenTopicalIdsUseCase,
                    updateSeenTopicalUseCase, logEventUseCase, activePlanUseCase
                )
            }

            // HomeViewModel takes twenty-three arguments, the most in this class.
            // updateBazarStorageProvider is read three times: for the storage use case, the reader
            // and the writer. The permission checker reuses the opener and ProviderSet shape from
            // branch 19, and the asked and set-asked flags are both built over the settings
            // DataStore<UserPreferences>.
            36 -> {
                val bazarStorage = component.updateBazarStorageProvider.get()
                val updateBazarStorageUseCase = UpdateBazarStorageUseCaseImpl(bazarStorage as SyncStateStorage)
                val updatesManagerUseCase = JalnoTroComponent2.createUpdatesManagerUseCase(component)
                val currentUserStateUseCase = JalnoTroComponent2.createCurrentUserStateUseCase(component)
                val contextModule = component.contextHolder
                val permissionsContext = contextModule.context
                Preconditions.checkNotNullFromProvides(permissionsContext)
                val permissionEditorOpener = PermissionEditorOpener(permissionsContext)
                val providerSet = ProviderSet(permissionEditorOpener)
                val systemPermissionsChecker = SystemPermissionsChecker(providerSet)
                val askedDataStore = component.settingsDataStoreProvider.get()
                val isPermissionsAskedUseCase = IsSystemPermissionsAskedUseCaseImpl(askedDataStore as DataStore<UserPreferences>)
                val setAskedDataStore = component.settingsDataStoreProvider.get()
                val setPermissionsAskedUseCase = SetSystemPermissionsAskedUseCaseImpl(setAskedDataStore as DataStore<UserPreferences>)
                val userInfoManager = component.userInfoManagerProvider.get()
                val userInfoProvider = UserInfoProvider(userInfoManager as UserInfoManager)
                val recordEventUseCase = component.createRecordEventUseCase()
                val storeUpdateInstallUseCase = JalnoTroComponent2.createStoreUpdateInstallUseCase(component)
                val readerStorage = component.updateBazarStorageProvider.get()
                val storageReaderUseCase = UpdateBazarStorageReaderUseCaseImpl(readerStorage as SyncStateStorage)
                val writerStorage = component.updateBazarStorageProvider.get()
                val storageWriterUseCase = UpdateBazarStorageWriterUseCaseImpl(writerStorage as SyncStateStorage)
                val themeTnps = component.tnpsSdkProvider.get()
                val themeContext = contextModule.context
                Preconditions.checkNotNullFromProvides(themeContext)
                val dispatcherProvider = IoDispatcherFactory.provide(component.coroutineModule)
                val settingsRepository = component.settingsRepositoryProvider.get()
                val settingsStorageHolder = SettingsStorageHolder(settingsRepository as SettingsStorage)
                val nightModeUseCase = IsNightModeUseCaseImpl(themeContext, dispatcherProvider, settingsStorageHolder)
                val updateThemeModeUseCase = UpdateThemeModeTnpsUseCaseImpl(themeTnps as TnpsSdk, nightModeUseCase)
                // TNPS wiring. tnpsSdkProvider is read four times in this branch: for the theme
                // update, the clear-number deps, the poll listener and the TnpsSdkProvider
                // wrapper. tnpsDataSourceProvider is read three times: for the holder, the update
                // use case and the clear use case.
                val numberEnterDataSource = component.tnpsDataSourceProvider.get()
                val dataStorageHolder = DataStorageHolder(numberEnterDataSource as TnpsDataSource)
                val updateNumberDataSource = component.tnpsDataSourceProvider.get()
                val updateNumberEnterUseCase = UpdateNumberEnterUseCaseImpl(updateNumberDataSource as TnpsDataSource)
                val clearTnps = component.tnpsSdkProvider.get()
                val clearNumberDataSource = component.tnpsDataSourceProvider.get()
                val clearNumberEnterUseCase = ClearNumberEnterUseCaseImpl(clearNumberDataSource as TnpsDataSource)
                val clearNumberEnterDeps = ClearNumberEnterDeps(clearTnps as TnpsSdk, clearNumberEnterUseCase)
                val listenTnps = component.tnpsSdkProvider.get()
                val listenTnpsPollUseCase = ListenTnpsPollUseCase(listenTnps as TnpsSdk)
                val sdkTnps = component.tnpsSdkProvider.get()
                val tnpsSdkProvider = TnpsSdkProvider(sdkTnps as TnpsSdk)
                val userSettingsApi = component.createUserSettingsApi()
                val settingsSafeLauncher = component.createSafeLauncher()
                val userSettingsRepository = GetUserSettingsUseCaseImpl(userSettingsApi, settingsSafeLauncher)
                val lastRequestDataStore = component.settingsDataStoreProvider.get()
                val lastRequestUseCase = GetLastRequestNotificationPermissionUseCaseImpl(lastRequestDataStore as DataStore<UserPreferences>)
                val countRequestDataStore = component.settingsDataStoreProvider.get()
                val countRequestUseCase = GetCountRequestNotificationPermissionUseCaseImpl(countRequestDataStore as DataStore<UserPreferences>)
                val rtkWizardUseCase = component.createRtkWizardUseCase()
                val countDownloadDataStore = component.settingsDataStoreProvider.get()
                val countDownloadClickUseCase = GetCountDownloadBtnClickUseCaseImpl(countDownloadDataStore as DataStore<UserPreferences>)
                val rtkWizardPlaceholder = RtkWizardPlaceholder()
                // ShouldRequestAdsNotificationPermissionUseCaseImpl combines six inputs: user
                // settings from the user settings API, the last request time and request count
                // from the settings DataStore, the RTK wizard use case, the download-click count,
                // and a new RtkWizardPlaceholder. Counting the permission flags above,
                // settingsDataStoreProvider is read five times in this branch.
                val shouldRequestAdsPermissionUseCase = ShouldRequestAdsNotificationPermissionUseCaseImpl(
                    userSettingsRepository, lastRequestUseCase, countRequestUseCase, rtkWizardUseCase,
                    countDownloadClickUseCase, rtkWizardPlaceholder
                )
                // The can-request and disable-request use cases are built over the store from
                // createNotificationSettingsDataStore, not over settingsDataStoreProvider. Each
                // gets its own call to that factory method.
                val canRequestDataStore = component.createNotificationSettingsDataStore()
                val canRequestPermissionUseCase = CanRequestNotificationPermissionUseCaseImpl(canRequestDataStore)
                val disableRequestDataStore = component.createNotificationSettingsDataStore()
                val disableRequestPermissionUseCase = DisableRequestNotificationPermissionUseCaseImpl(disableRequestDataStore)
                val getGlobalEventUseCase = GetGlobalEventUseCase(component.installManagerProvider.get() as InstallManager)
                val needAuthorizeUseCase = component.createAuthStateUseCase()
                val purchaseOrderUseCase = component.createGetPurchaseOrderUseCase()
                val purchaseSessionUseCase = component.createGetPurchaseSessionUseCase()
                // GetFreeCouponFlowUseCaseImpl joins the purchase order and purchase session use
                // cases. Branch 63 passes the same two use cases to SdkPayGeneralViewModel
                // separately.
                val freeCouponFlowUseCase = GetFreeCouponFlowUseCaseImpl(purchaseOrderUseCase, purchaseSessionUseCase)
                HomeViewModel(
                    updateBazarStorageUseCase, updatesManagerUseCase, currentUserStateUseCase,
                    systemPermissionsChecker, isPermissionsAskedUseCase, setPermissionsAskedUseCase,
                    userInfoProvider, recordEventUseCase, storeUpdateInstallUseCase, storageReaderUseCase,
                    storageWriterUseCase, updateThemeModeUseCase, dataStorageHolder, updateNumberEnterUseCase,
                    clearNumberEnterDeps, listenTnpsPollUseCase, tnpsSdkProvider, shouldRequestAdsPermissionUseCase,
                    canRequestPermissionUseCase, disableRequestPermissionUseCase, getGlobalEventUseCase,
                    needAuthorizeUseCase, freeCouponFlowUseCase
                )
            }

            // LoadAppDetailsViewModel. The lookup by package name uses the applications API, a
            // launcher and the device density use case, the same three inputs as the details use
            // cases in branches 33 and 46. ContextProvider and ContextHolder wrap the held
            // context, which is read and null-checked twice.
            37 -> {
                val argsHolder = factory.loadAppDetailsHolder.get()
                val applicationsApi = component.createApplicationsApi()
                val safeLauncher = component.createSafeLauncher()
                val deviceDensityUseCase = component.createDeviceDensityUseCase()
                val detailsByPackageNameUseCase = GetApplicationDetailsByPackageNameUseCaseImpl(
                    applicationsApi, safeLauncher, deviceDensityUseCase
                )
                val contextModule = component.contextHolder
                val providerContext = contextModule.context
                Preconditions.checkNotNullFromProvides(providerContext)
                val contextProvider = ContextProvider(providerContext)
                val analyticsManager = component.createAnalyticsManager()
                val appDetailsTapUseCase = AppDetailsTapUseCase(analyticsManager)
                val holderContext = contextModule.context
                Preconditions.checkNotNullFromProvides(holderContext)
                val contextHolder = ContextHolder(holderContext)
                LoadAppDetailsViewModel(argsHolder, detailsByPackageNameUseCase, contextProvider, appDetailsTapUseCase, contextHolder)
            }

            38 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // MainViewModel. The appNotificationManagerProvider result is cast to StateController,
            // and the sendFcmTokenUseCaseProvider result to SendFcmTokenUseCase, right at the
            // constructor call. GetRtkStateUseCaseImpl combines the null-checked context with the
            // auth-state and RTK wizard use cases. No other branch here calls
            // createAnalyticsSessionManager.
            39 -> {
                val appNotificationManager = component.appNotificationManagerProvider.get()
                val storeUpdateInstallUseCase = JalnoTroComponent2.createStoreUpdateInstallUseCase(component)
                val storeUpdateManager = component.storeUpdateManagerProvider.get()
                val storeUpdateManagerUseCase = StoreUpdateManagerUseCaseImpl(storeUpdateManager as StoreUpdateManager)
                val analyticsSessionManager = component.createAnalyticsSessionManager()
                val analyticsSessionUseCase = AnalyticsSessionUseCase(analyticsSessionManager)
                val currentUserStateUseCase = JalnoTroComponent2.createCurrentUserStateUseCase(component)
                val parseDeeplinkUseCase = component.createParseDeeplinkUseCase()
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val needAuthorizeUseCase = component.createAuthStateUseCase()
                val rtkWizardUseCase = component.createRtkWizardUseCase()
                val rtkStateUseCase = GetRtkStateUseCaseImpl(context, needAuthorizeUseCase, rtkWizardUseCase)
                val sendFcmTokenUseCase = component.sendFcmTokenUseCaseProvider.get()
                val analyticsManager = component.createAnalyticsManager()
                val screenViewUseCase = ScreenViewUseCase(analyticsManager)
                MainViewModel(
                    (appNotificationManager as StateController), storeUpdateInstallUseCase, storeUpdateManagerUseCase, analyticsSessionUseCase,
                    currentUserStateUseCase, parseDeeplinkUseCase, rtkStateUseCase, (sendFcmTokenUseCase as SendFcmTokenUseCase), screenViewUseCase
                )
            }

            // MyAppsDownloadsViewModel. UpdateLastVersionsForInstalledAppsUseCaseImpl pairs an
            // InstalledAppsManagerWrapper with the component's update-last-versions use case, and
            // branch 43 builds the same pair. The holder is fetched after the other dependencies;
            // DoubleCheck makes that order irrelevant to which holder comes back.
            40 -> {
                val savedStateHandle = factory.savedStateHandle
                val updatesManagerUseCase = JalnoTroComponent2.createUpdatesManagerUseCase(component)
                val installedAppsManager = component.installedAppsManagerProvider.get()
                val installedAppsWrapper = InstalledAppsManagerWrapper(installedAppsManager as InstalledAppsManager)
                val updateLastVersionsUseCase = component.createUpdateLastVersionsUseCase()
                val updateInstalledVersionsUseCase = UpdateLastVersionsForInstalledAppsUseCaseImpl(
                    installedAppsWrapper, updateLastVersionsUseCase
                )
                val analyticsManager = component.createAnalyticsManager()
                val notificationContextProvider = component.createNotificationContextProvider()
                val tapAnalyticsManager = component.createAnalyticsManager()
                val appDetailsTapUseCase = AppDetailsTapUseCase(tapAnalyticsManager)
                val contextUseCase = ViewModelFactoryImpl.createContextUseCase(factory)
                val argsHolder = factory.myAppsDownloadsHolder.get()
                val installAppsUseCase = component.createInstallAppsUseCase()
                MyAppsDownloadsViewModel(
                    savedStateHandle, updatesManagerUseCase, updateInstalledVersionsUseCase, analyticsManager,
                    notificationContextProvider, appDetailsTapUseCase, contextUseCase, argsHolder, installAppsUseCase
                )
            }

            41 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // MyAppsMainViewModel takes only a raw analytics manager, with no wrapper use case.
            42 -> {
                val analyticsManager = component.createAnalyticsManager()
                MyAppsMainViewModel(analyticsManager)
            }

            // MyAppsUpdatesViewModel shares most of its setup with branch 40. It adds
            // StartUpdateAllUseCaseImpl over the updatesManagerProvider manager, the pre-approval
            // dialog use case, and AppUpdatesNotificationCanceller over the null-checked context.
            43 -> {
                val savedStateHandle = factory.savedStateHandle
                val updatesManagerUseCase = JalnoTroComponent2.createUpdatesManagerUseCase(component)
                val updatesManager = component.updatesManagerProvider.get()
                val updateAllAppsUseCase = StartUpdateAllUseCaseImpl(updatesManager as UpdatesManager)
                val preApprovalUseCase = component.createPreApprovalInstallDialogUseCase()
                val installedAppsManager = component.installedAppsManagerProvider.get()
                val installedAppsWrapper = InstalledAppsManagerWrapper(installedAppsManager as InstalledAppsManager)
                val updateLastVersionsUseCase = component.createUpdateLastVersionsUseCase()
                val updateInstalledVersionsUseCase = UpdateLastVersionsForInstalledAppsUseCaseImpl(
                    installedAppsWrapper, updateLastVersionsUseCase
                )
                val analyticsManager = component.createAnalyticsManager()
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val notificationCanceller = AppUpdatesNotificationCanceller(context)
                val tapAnalyticsManager = component.createAnalyticsManager()
                val appDetailsTapUseCase = AppDetailsTapUseCase(tapAnalyticsManager)
                val contextUseCase = ViewModelFactoryImpl.createContextUseCase(factory)
                val argsHolder = factory.myAppsDownloadsHolder.get()
                val installAppsUseCase = component.createInstallAppsUseCase()
                MyAppsUpdatesViewModel(
                    savedStateHandle, updatesManagerUseCase, updateAllAppsUseCase, preApprovalUseCase,
                    updateInstalledVersionsUseCase, analyticsManager, notificationCanceller, appDetailsTapUseCase,
                    contextUseCase, argsHolder, installAppsUseCase
                )
            }

            // The holder is typed FragmentArgsHolder<Any> and cast here to
            // FragmentArgsHolder<PayCompleteArgs>. Generic types are erased at run time, so this
            // cast itself never throws. An argument of the wrong type would only fail where the
            // view model reads the value. Branches 61, 69, 73 and 87 cast their holders the same
            // way.
            44 -> {
                @Suppress("UNCHECKED_CAST")
                val argsHolder = factory.payCompleteHolder.get() as FragmentArgsHolder<PayCompleteArgs>
                val recordEventUseCase = component.createRecordEventUseCase()
                PayCompleteViewModel(argsHolder, recordEventUseCase)
            }

            45 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // PayTypesViewModel. The details use case here is GetApplicationDetailsUseCaseImpl, a
            // different class from branch 33's ApplicationDetailsUseCaseImpl, built from the same
            // three inputs. GetAvailablePayTypesUseCaseImpl takes its launcher first, then the
            // private payments API, then the SDK payments API.
            46 -> {
                val argsHolder = factory.payTypesHolder.get()
                val applicationsApi = component.createApplicationsApi()
                val detailsSafeLauncher = component.createSafeLauncher()
                val deviceDensityUseCase = component.createDeviceDensityUseCase()
                val applicationDetailsUseCase = GetApplicationDetailsUseCaseImpl(applicationsApi, detailsSafeLauncher, deviceDensityUseCase)
                val sdkPaymentsApi = component.createSdkPaymentsApi()
                val paymentsApi = component.createPaymentPrivateApi()
                val payTypesSafeLauncher = component.createSafeLauncher()
                val availablePayTypesUseCase = GetAvailablePayTypesUseCaseImpl(payTypesSafeLauncher, paymentsApi, sdkPaymentsApi)
                PayTypesViewModel(argsHolder, applicationDetailsUseCase, availablePayTypesUseCase)
            }

            47 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // PayViewModel receives two BoughtAppsManagerHolder objects, built over two separate
            // boughtAppsManagerProvider calls. The value from SectionsUseCaseFactory.newInstance
            // over commonModule and the SDK environments are obtained the same way in branches 63
            // and 64. ShouldMockPayResultUseCase has no constructor arguments.
            48 -> {
                val boughtAppsManager = component.boughtAppsManagerProvider.get()
                val boughtAppsUseCase = BoughtAppsManagerHolder(boughtAppsManager as BoughtAppsManager)
                val holderBoughtAppsManager = component.boughtAppsManagerProvider.get()
                val boughtAppsManagerHolder = BoughtAppsManagerHolder(holderBoughtAppsManager as BoughtAppsManager)
                val payLogger = SectionsUseCaseFactory.newInstance(component.commonModule)
                val paySdkEnvironments = ViewModelFactoryImpl.getCreateDevModeUseCase(factory)
                val shouldMockPayResultUseCase = ShouldMockPayResultUseCase()
                val purchaseSessionUseCase = component.createGetPurchaseSessionUseCase()
                val recordEventUseCase = component.createRecordEventUseCase()
                PayViewModel(
                    boughtAppsUseCase, boughtAppsManagerHolder, payLogger, paySdkEnvironments, shouldMockPayResultUseCase,
                    purchaseSessionUseCase, recordEventUseCase
                )
            }

            // PlayGamesViewModel. SavePlayedWebGamesUseCaseImpl is built over the component's
            // HTML5 game users API and a launcher, next to the holder and the record-event use
            // case.
            49 -> {
                val argsHolder = factory.playGamesHolder.get()
                val html5GameUsersApi = component.html5GameUsersApi()
                val safeLauncher = component.createSafeLauncher()
                val savePlayedWebGamesUseCase = SavePlayedWebGamesUseCaseImpl(html5GameUsersApi, safeLauncher)
                val recordEventUseCase = component.createRecordEventUseCase()
                PlayGamesViewModel(argsHolder, savePlayedWebGamesUseCase, recordEventUseCase)
            }

            50 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // ProfileBarViewModel takes the bazar storage use case, the user info flow, the
            // updates manager use case and an item-tap use case built over a raw analytics
            // manager.
            51 -> {
                val bazarStorage = component.updateBazarStorageProvider.get()
                val updateBazarStorageUseCase = UpdateBazarStorageUseCaseImpl(bazarStorage as SyncStateStorage)
                val userInfoFlow = component.createUserInfoFlow()
                val updatesManagerUseCase = JalnoTroComponent2.createUpdatesManagerUseCase(component)
                val analyticsManager = component.createAnalyticsManager()
                val itemTapUseCase = ItemTapUseCaseImpl(analyticsManager)
                ProfileBarViewModel(updateBazarStorageUseCase, userInfoFlow, updatesManagerUseCase, itemTapUseCase)
            }

            // ProfileViewModel takes twenty-two arguments. createUserInfoFlow is called twice:
            // once for the view model and once inside the support config. That config also takes
            // the client id use case and the client token id read from the DataStore<UserToken>
            // that eltebexDataStoreProvider returns. GetEltebexChatBundleUseCaseImpl wraps that
            // config.
            52 -> {
                val userInfoFlow = component.createUserInfoFlow()
                val userInfoManager = component.userInfoManagerProvider.get()
                val userInfoProvider = UserInfoProvider(userInfoManager as UserInfoManager)
                val requestAuthUseCase = JalnoTroComponent2.createRequestAuthUseCase(component)
                val clipboardContext = factory.appComponent.contextHolder.context
                Preconditions.checkNotNullFromProvides(clipboardContext)
                val clipboardHelper = ClipboardHelper(clipboardContext)
                val emailContext = factory.appComponent.contextHolder.context
                Preconditions.checkNotNullFromProvides(emailContext)
                val openEmailUseCase = OpenEmailUseCase(emailContext)
                val defaultEmailBodyUseCase = JalnoTroComponent2.createGetDefaultEmailBodyUseCase(component)
                val storeUpdateUseCase = component.createStoreUpdateUseCase()
                val refreshManager = component.storeUpdateManagerProvider.get()
                val refreshUseCase = StoreUpdateManagerRefreshUseCaseImpl(refreshManager as StoreUpdateManager)
                val checkManager = component.storeUpdateManagerProvider.get()
                val checkUseCase = StoreUpdateManagerCheckUseCaseImpl(checkManager as StoreUpdateManager)
                val storeUpdateInstallUseCase = JalnoTroComponent2.createStoreUpdateInstallUseCase(component)
                val analyticsManager = component.createAnalyticsManager()
                val analyticsManagerUseCase = AnalyticsManagerUseCase(analyticsManager)
                // SubscriptionsStorageUseCase here, and SubscriptionsStateUseCase in branches 0,
                // 35 and 75, are both built over createIssueStateDataStore, each with a separate
                // call.
                val issueStateDataStore = component.createIssueStateDataStore()
                val subscriptionsStorageUseCase = SubscriptionsStorageUseCase(issueStateDataStore)
                val subscriptionsManager = component.subscriptionsManagerProvider.get()
                val issuesSafeLauncher = component.createSafeLauncher()
                // CheckIssuesSubscriptionsCountUseCaseImpl casts the subscriptionsManagerProvider
                // result to SubscriptionsManager and pairs it with its own launcher.
                val checkIssuesSubscriptionsCountUseCase = CheckIssuesSubscriptionsCountUseCaseImpl(
                    (subscriptionsManager as SubscriptionsManager), issuesSafeLauncher
                )
                val updatesManagerUseCase = JalnoTroComponent2.createUpdatesManagerUseCase(component)
                val profileAnalyticsManager = component.createAnalyticsManager()
                val recordLoginRtkEventUseCase = JalnoTroComponent2.createRecordLoginRtkEventUseCase(component)
                val networkContext = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(networkContext)
                val hasNetworkConnectionUseCase = HasNetworkConnectionUseCase(networkContext)
                val aPlusStatusUseCase = HasAPlusSubscriptionUseCase()
                val recordEventUseCase = component.createRecordEventUseCase()
                val createEltebexChatUseCase = JalnoTroComponent2.createCreateEltebexChatUseCase(component)
                val supportUserInfoFlow = component.createUserInfoFlow()
                val clientIdUseCase = component.createGetClientIdUseCase()
                val eltebexDataStore = component.eltebexDataStoreProvider.get()
                val eltebexClientTokenIdUseCase = GetEltebexClientTokenIdUseCaseImpl(eltebexDataStore as DataStore<UserToken>)
                val supportConfigUseCase = GetSupportConfigUseCaseImpl(supportUserInfoFlow, clientIdUseCase, eltebexClientTokenIdUseCase)
                val eltebexChatBundleUseCase = GetEltebexChatBundleUseCaseImpl(supportConfigUseCase)
                val itemTapUseCase = JalnoTroComponent2.createItemTapUseCase(component)
                ProfileViewModel(
                    userInfoFlow, userInfoProvider, requestAuthUseCase, clipboardHelper, openEmailUseCase,
                    defaultEmailBodyUseCase, storeUpdateUseCase, refreshUseCase, checkUseCase,
                    storeUpdateInstallUseCase, analyticsManagerUseCase, subscriptionsStorageUseCase,
                    checkIssuesSubscriptionsCountUseCase, updatesManagerUseCase, profileAnalyticsManager,
                    recordLoginRtkEventUseCase, hasNetworkConnectionUseCase, aPlusStatusUseCase, recordEventUseCase,
                    createEltebexChatUseCase, eltebexChatBundleUseCase, itemTapUseCase
                )
            }

            // PurchaseDetailsViewModel. Most of its dependencies come from JalnoTroComponent2's
            // static create methods, which take the component as a parameter; the record-event use
            // case comes from the instance method instead. Both forms work on the same component
            // object.
            53 -> {
                val argsHolder = factory.purchaseDetailsHolder.get()
                val receiptDownloadUrlUseCase = JalnoTroComponent2.createGetReceiptDownloadUrlUseCase(component)
                val analyticsManagerUseCase = JalnoTroComponent2.createAnalyticsManagerUseCase(component)
                val encodeQrCodeUseCase = JalnoTroComponent2.createEncodeQrCodeUseCase(component)
                val context = factory.appComponent.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val clipboardHelper = ClipboardHelper(context)
                val itemTapUseCase = JalnoTroComponent2.createItemTapUseCase(component)
                val recordEventUseCase = component.createRecordEventUseCase()
                val launchPromoDmcUseCase = JalnoTroComponent2.createLaunchPromoDmcUseCase(component)
                val cancelPromoDmcUseCase = JalnoTroComponent2.createCancelPromoDmcUseCase(component)
                PurchaseDetailsViewModel(
                    argsHolder, receiptDownloadUrlUseCase, analyticsManagerUseCase, encodeQrCodeUseCase,
                    clipboardHelper, itemTapUseCase, recordEventUseCase, launchPromoDmcUseCase, cancelPromoDmcUseCase
                )
            }

            54 -> FragmentArgsHolder<Any>(factory.savedStateHandle)

            // PurchasesViewModel takes three use cases, all from static factories on the
            // component.
            55 -> {
                val userPurchasesUseCase = JalnoTroComponent2.createGetUserPurchasesUseCase(component)
                val analyticsManagerUseCase = JalnoTroComponent2.createAnalyticsManagerUseCase(component)
                val itemTapUseCase = JalnoTroComponent2.createItemTapUseCase(component)
                PurchasesViewModel(userPurchasesUseCase, analyticsManagerUseCase, itemTapUseCase)
            }

            // RegularUpdateReadyViewModel needs only the refresh use case over the store update
            // manager. Branches 32 and 52 build the same refresh use case next to a check use
            // case.
            56 -> {
                val storeUpdateManager = component.storeUpdateManagerProvider.get()
                val refreshUseCase = StoreUpdateManagerRefreshUseCaseImpl(storeUpdateManager as StoreUpdateManager)
                RegularUpdateReadyViewModel(refreshUseCase)
            }

            // RegularUpdateViewModel takes only the store update use case, the same one that
            // branches 32 and 52 start from.
            57 -> {
                val storeUpdateUseCase = component.createStoreUpdateUseCase()
                RegularUpdateViewModel(storeUpdateUseCase)
            }

            // RemoteConfigViewModel. Four remote-config pieces come from static factories: the
            // settings store, saving, enabling the override, and reading whether the override is
            // enabled. The AppRestarter is built over the null-checked context, as in branches 3
            // and 68.
            58 -> {
                val remoteSettingsStore = JalnoTroComponent2.createRemoteSettingsStore(component)
                val saveRemoteSettingsUseCase = JalnoTroComponent2.createSaveRemoteSettingsUseCase(component)
                val enableOverrideUseCase = JalnoTroComponent2.createEnableOverrideRemoteConfigUseCase(component)
                val isEnableOverrideUseCase = JalnoTroComponent2.createIsEnableOverrideRemoteConfigUseCase(component)
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val appRestarter = AppRestarter(context)
                RemoteConfigViewModel(
                    remoteSettingsStore, saveRemoteSettingsUseCase, enableOverrideUseCase, isEnableOverrideUseCase, appRestarter
                )
            }

            59 -> {
                // Each callback factory returns a provider, and get() is called on it once right
                // away, so the view model receives built objects rather than providers. Branch 21
                // instead passes the identity token provider itself.
                val voidCallback = JalnoTroComponent2.createVoidCallbackProvider(component).get()
                val countCallback = JalnoTroComponent2.createCountCallbackProvider(component).get()
                val booleanListener = JalnoTroComponent2.createBooleanListenerProvider(component).get()
                RequestAdsNotificationPermissionViewModel(voidCallback, countCallback, booleanListener)
            }

            // RtkWizardViewModel. Its context holder comes from createContextHolderImpl, a
            // different factory method from the createContextHolder used in branch 67 and the
            // createSupportContextHolder used in branch 76.
            60 -> {
                val requestAuthUseCase = JalnoTroComponent2.createRequestAuthUseCase(component)
                val recordLoginRtkEventUseCase = JalnoTroComponent2.createRecordLoginRtkEventUseCase(component)
                val userInfoFlow = component.createUserInfoFlow()
                val contextHolder = JalnoTroComponent2.createContextHolderImpl(component)
                RtkWizardViewModel(requestAuthUseCase, recordLoginRtkEventUseCase, userInfoFlow, contextHolder)
            }

            // getScreenshotsHolder returns the DoubleCheck field, so this call runs branch 62 at
            // most once per factory, and the cast to the screenshots argument type follows the
            // erasure rule noted at branch 44.
            61 -> {
                @Suppress("UNCHECKED_CAST")
                val argsHolder = ViewModelFactoryImpl.getScreenshotsHolder(factory).get() as FragmentArgsHolder<ScreenshotsFragmentArguments>
                ScreenshotsViewModel(argsHolder)
            }

            // Wraps the handle from getSavedStateHandle, which is the same handle the holder
            // branches from 2 to 54 read directly from the field.
            62 -> FragmentArgsHolder<Any>(ViewModelFactoryImpl.getSavedStateHandle(factory))

            // SdkPayGeneralViewModel takes the SavedStateHandle directly and no args holder.
            // Besides the purchase order and session use cases, the SDK subscription and
            // purchase-confirmation use cases come from static factories. The RTK login event
            // recorder is the last argument.
            63 -> {
                val savedStateHandle = ViewModelFactoryImpl.getSavedStateHandle(factory)
                val payLogger = SectionsUseCaseFactory.newInstance(component.commonModule)
                val purchaseOrderUseCase = component.createGetPurchaseOrderUseCase()
                val purchaseSessionUseCase = component.createGetPurchaseSessionUseCase()
                val sdkSubscriptionUseCase = JalnoTroComponent2.createGetSdkSubscriptionUseCase(component)
                val waitPurchaseConfirmationUseCase = JalnoTroComponent2.createWaitPurchaseConfirmationUseCase(component)
                val requestAuthUseCase = JalnoTroComponent2.createRequestAuthUseCase(component)
                val paySdkEnvironments = ViewModelFactoryImpl.getCreateDevModeUseCase(factory)
                val shouldMockPayResultUseCase = ShouldMockPayResultUseCase()
                val recordLoginRtkEventUseCase = JalnoTroComponent2.createRecordLoginRtkEventUseCase(component)
                SdkPayGeneralViewModel(
                    savedStateHandle, payLogger, purchaseOrderUseCase, purchaseSessionUseCase, sdkSubscriptionUseCase,
                    waitPurchaseConfirmationUseCase, requestAuthUseCase, paySdkEnvironments, shouldMockPayResultUseCase, recordLoginRtkEventUseCase
                )
            }

            // The result and started use cases each get their own context read and their own
            // AppScopeFactory.provide call.
            64 -> {
                val savedStateHandle = ViewModelFactoryImpl.getSavedStateHandle(factory)
                val resultContext = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(resultContext)
                val resultScope = AppScopeFactory.provide(component.coroutineModule)
                val payResultUseCase = SdkPayResultUseCaseImpl(resultContext, resultScope)
                val startedContext = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(startedContext)
                val startedScope = AppScopeFactory.provide(component.coroutineModule)
                val payStartedUseCase = SdkPayStartedUseCaseImpl(startedContext, startedScope)
                val payLogger = SectionsUseCaseFactory.newInstance(component.commonModule)
                val paySdkEnvironments = ViewModelFactoryImpl.getCreateDevModeUseCase(factory)
                val purchaseSessionUseCase = component.createGetPurchaseSessionUseCase()
                // SdkPayViewModel takes the pay result use case before the started one.
                // SdkSubscriptionsPayViewModel in branch 65 takes them the other way round.
                SdkPayViewModel(savedStateHandle, payResultUseCase, payStartedUseCase, payLogger, paySdkEnvironments, purchaseSessionUseCase)
            }

            // SdkSubscriptionsPayViewModel. It builds the same two SDK pay use cases as branch 64,
            // in the opposite order and passed started first. Unlike branch 64, it takes no saved
            // state handle, pay environments or SectionsUseCaseFactory value.
            65 -> {
                val startedContext = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(startedContext)
                val startedScope = AppScopeFactory.provide(component.coroutineModule)
                val payStartedUseCase = SdkPayStartedUseCaseImpl(startedContext, startedScope)
                val resultContext = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(resultContext)
                val resultScope = AppScopeFactory.provide(component.coroutineModule)
                val payResultUseCase = SdkPayResultUseCaseImpl(resultContext, resultScope)
                val sdkSubscriptionUseCase = JalnoTroComponent2.createGetSdkSubscriptionUseCase(component)
                SdkSubscriptionsPayViewModel(payStartedUseCase, payResultUseCase, sdkSubscriptionUseCase)
            }

            // SearchViewModel takes ten arguments, most from static factories. Its handle comes
            // through the companion accessor, and its string converter through
            // createContextUseCase.
            66 -> {
                val savedStateHandle = ViewModelFactoryImpl.getSavedStateHandle(factory)
                val searchUseCase = JalnoTroComponent2.createSearchUseCase(component)
                val topCategoriesUseCase = JalnoTroComponent2.createGetTopApplicationCategoriesUseCase(component)
                val popularApplicationsUseCase = JalnoTroComponent2.createGetPopularApplicationsUseCase(component)
                val analyticsManagerUseCase = JalnoTroComponent2.createAnalyticsManagerUseCase(component)
                val appDetailsTapUseCase = JalnoTroComponent2.createAppDetailsTapUseCase(component)
                val contextUseCase = ViewModelFactoryImpl.createContextUseCase(factory)
                val recordEventUseCase = component.createRecordEventUseCase()
                val searchSuggestCollectionUseCase = JalnoTroComponent2.createSearchSuggestCollectionUseCase(component)
                val searchCollectionTypeUseCase = JalnoTroComponent2.createGetSearchCollectionTypeUseCase(component)
                SearchViewModel(
                    savedStateHandle, searchUseCase, topCategoriesUseCase, popularApplicationsUseCase,
                    analyticsManagerUseCase, appDetailsTapUseCase, contextUseCase, recordEventUseCase,
                    searchSuggestCollectionUseCase, searchCollectionTypeUseCase
                )
            }

            // SettingsViewModel is built entirely from static factories on the component, with no
            // direct provider reads or casts in this branch.
            67 -> {
                val userSettingsRepository = JalnoTroComponent2.createUserSettingsRepository(component)
                val updateUserSettingsFlowUseCase = JalnoTroComponent2.createUpdateUserSettingsFlowUseCase(component)
                val settingsStorageHolder = JalnoTroComponent2.createSettingsStorageHolder(component)
                val analyticsManagerUseCase = JalnoTroComponent2.createAnalyticsManagerUseCase(component)
                val contextHolder = JalnoTroComponent2.createContextHolder(component)
                val currentUserStateUseCase = JalnoTroComponent2.createCurrentUserStateUseCase(component)
                SettingsViewModel(
                    userSettingsRepository, updateUserSettingsFlowUseCase, settingsStorageHolder,
                    analyticsManagerUseCase, contextHolder, currentUserStateUseCase
                )
            }

            // StandSelectorViewModel. The stand set is reached in two ways here: through
            // createStandSetHolder, and through GetStandSetUseCase over the context's
            // standSetDataStore. Logout, storage and a restarter over the null-checked context
            // complete the arguments.
            68 -> {
                val standSetHolder = JalnoTroComponent2.createStandSetHolder(component)
                val standSetUseCase = GetStandSetUseCase(component.contextHolder.context.standSetDataStore)
                val logoutUseCase = JalnoTroComponent2.createLogoutUseCase(component)
                val storageUseCase = JalnoTroComponent2.createStorageUseCase(component)
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val appRestarter = AppRestarter(context)
                StandSelectorViewModel(standSetHolder, standSetUseCase, logoutUseCase, storageUseCase, appRestarter)
            }

            // SubscriptionCompleteViewModel takes its holder, cast to the completion argument
            // type, and the current user state use case.
            69 -> {
                @Suppress("UNCHECKED_CAST")
                val argsHolder = ViewModelFactoryImpl.getSubscriptionCompleteHolder(factory).get() as FragmentArgsHolder<SubscriptionCompleteArguments>
                val currentUserStateUseCase = JalnoTroComponent2.createCurrentUserStateUseCase(component)
                SubscriptionCompleteViewModel(argsHolder, currentUserStateUseCase)
            }

            70 -> FragmentArgsHolder<Any>(ViewModelFactoryImpl.getSavedStateHandle(factory))

            // SubscriptionDetailsViewModel gets both the handle and the holder through the
            // companion accessors. IsSubscribedAPlusUseCaseImpl has no constructor arguments.
            71 -> {
                val savedStateHandle = ViewModelFactoryImpl.getSavedStateHandle(factory)
                val argsHolder = ViewModelFactoryImpl.getSubscriptionDetailsHolder(factory).get()
                val subscriptionUseCase = JalnoTroComponent2.createGetSubscriptionUseCase(component)
                val userInfoFlow = component.createUserInfoFlow()
                val isSubscribedAPlusUseCase = IsSubscribedAPlusUseCaseImpl()
                SubscriptionDetailsViewModel(savedStateHandle, argsHolder, subscriptionUseCase, userInfoFlow, isSubscribedAPlusUseCase)
            }

            72 -> FragmentArgsHolder<Any>(ViewModelFactoryImpl.getSavedStateHandle(factory))

            // SubscriptionPayViewModel takes eleven arguments. Its holder is cast to
            // SubscriptionPayArguments under the same erasure rule as branch 44. The open and
            // close analytics events come from their own static factories, alongside the event
            // factory use case.
            73 -> {
                val argsHolder = ViewModelFactoryImpl.getSubscriptionPayHolder(factory).get() as FragmentArgsHolder<SubscriptionPayArguments>
                val currentUserStateUseCase = JalnoTroComponent2.createCurrentUserStateUseCase(component)
                val purchaseOrderUseCase = component.createGetPurchaseOrderUseCase()
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val contextSource = ContextSource(context)
                val waitPurchaseConfirmationUseCase = JalnoTroComponent2.createWaitPurchaseConfirmationUseCase(component)
                val invalidateSubscriptionsUseCase = JalnoTroComponent2.createInvalidateSubscriptionsUseCase(component)
                val changeSubscriptionStatusUseCase = JalnoTroComponent2.createChangeSubscriptionStatusUseCase(component)
                val recordEventUseCase = component.createRecordEventUseCase()
                val closeEventUseCase = JalnoTroComponent2.createAnalyticsCloseEventUseCase(component)
                val openEventUseCase = JalnoTroComponent2.createAnalyticsOpenEventUseCase(component)
                val eventFactoryUseCase = JalnoTroComponent2.createEventFactoryUseCase(component)
                SubscriptionPayViewModel(
                    argsHolder, currentUserStateUseCase, purchaseOrderUseCase, contextSource,
                    waitPurchaseConfirmationUseCase, invalidateSubscriptionsUseCase, changeSubscriptionStatusUseCase,
                    recordEventUseCase, closeEventUseCase, openEventUseCase, eventFactoryUseCase
                )
            }

            74 -> FragmentArgsHolder<Any>(ViewModelFactoryImpl.getSavedStateHandle(factory))

            // SubscriptionsViewModel. GetSubscriptionsUseCaseImpl takes the launcher first and the
            // API second, the same order that the private subscriptionsUseCase helper uses.
            75 -> {
                val issueStateDataStore = component.createIssueStateDataStore()
                val subscriptionsStateUseCase = SubscriptionsStateUseCase(issueStateDataStore)
                val safeLauncher = component.createSafeLauncher()
                val subscriptionsApi = component.createSubscriptionsApi()
                val subscriptionsUseCase = GetSubscriptionsUseCaseImpl(safeLauncher, subscriptionsApi)
                val userInfoFlow = component.createUserInfoFlow()
                SubscriptionsViewModel(subscriptionsStateUseCase, subscriptionsUseCase, userInfoFlow)
            }

            // SupportEltebexViewModel. The token id saver here is built by a static factory;
            // branch 52 reads the same kind of token id through eltebexDataStoreProvider.
            76 -> {
                val saveEltebexClientTokenIdUseCase = JalnoTroComponent2.createSaveEltebexClientTokenIdUseCase(component)
                val supportContextHolder = JalnoTroComponent2.createSupportContextHolder(component)
                SupportEltebexViewModel(saveEltebexClientTokenIdUseCase, supportContextHolder)
            }

            // VideoViewModel takes the handle, its holder from id 78 through the accessor, and an
            // app-details tap use case.
            77 -> {
                val savedStateHandle = ViewModelFactoryImpl.getSavedStateHandle(factory)
                val argsHolder = ViewModelFactoryImpl.getVideoHolder(factory).get()
                val appDetailsTapUseCase = JalnoTroComponent2.createAppDetailsTapUseCase(component)
                VideoViewModel(savedStateHandle, argsHolder, appDetailsTapUseCase)
            }

            78 -> FragmentArgsHolder<Any>(ViewModelFactoryImpl.getSavedStateHandle(factory))

            // No dependencies are read, so this branch cannot fail on a component provider or a
            // null check.
            79 -> VideosStateViewModel()

            // VideosViewModel takes its holder first and the handle second. The pair of
            // tutorial-shown use cases is created again in branch 87 for the UGC videos screen.
            80 -> {
                val argsHolder = ViewModelFactoryImpl.getVideosHolder(factory).get()
                val savedStateHandle = ViewModelFactoryImpl.getSavedStateHandle(factory)
                val isTutorialShowedUseCase = JalnoTroComponent2.createIsVideoScrollTutorialShowedUseCase(component)
                val setTutorialShowedUseCase = JalnoTroComponent2.createSetVideoScrollTutorialShowedUseCase(component)
                VideosViewModel(argsHolder, savedStateHandle, isTutorialShowedUseCase, setTutorialShowedUseCase)
            }

            81 -> FragmentArgsHolder<Any>(ViewModelFactoryImpl.getSavedStateHandle(factory))

            // WebGamesCatalogViewModel. Categories, played history and collection by category come
            // from three static factories, alongside the user info flow, analytics and
            // record-event use cases.
            82 -> {
                val savedStateHandle = ViewModelFactoryImpl.getSavedStateHandle(factory)
                val webGamesCategoriesUseCase = JalnoTroComponent2.createWebGamesCategoriesUseCase(component)
                val playedWebGamesHistoryUseCase = JalnoTroComponent2.createPlayedWebGamesHistoryUseCase(component)
                val webGamesCollectionUseCase = JalnoTroComponent2.createWebGamesCollectionByCategoryUseCase(component)
                val userInfoFlow = component.createUserInfoFlow()
                val analyticsManagerUseCase = JalnoTroComponent2.createAnalyticsManagerUseCase(component)
                val recordEventUseCase = component.createRecordEventUseCase()
                WebGamesCatalogViewModel(
                    savedStateHandle, webGamesCategoriesUseCase, playedWebGamesHistoryUseCase,
                    webGamesCollectionUseCase, userInfoFlow, analyticsManagerUseCase, recordEventUseCase
                )
            }

            // WebViewViewModel. It combines its holder, the analytics use case, the app settings
            // use case and a network check built over the null-checked context, as branch 52 also
            // does.
            83 -> {
                val argsHolder = ViewModelFactoryImpl.getWebViewHolder(factory).get()
                val analyticsManagerUseCase = JalnoTroComponent2.createAnalyticsManagerUseCase(component)
                val settingsUseCase = component.createGetJalnoTroSettingsUseCase()
                val context = component.contextHolder.context
                Preconditions.checkNotNullFromProvides(context)
                val hasNetworkConnectionUseCase = HasNetworkConnectionUseCase(context)
                WebViewViewModel(argsHolder, analyticsManagerUseCase, settingsUseCase, hasNetworkConnectionUseCase)
            }

            84 -> FragmentArgsHolder<Any>(ViewModelFactoryImpl.getSavedStateHandle(factory))

            // The onboarding screens: the welcome records its show; the genre selector loads the
            // games categories and saves the chosen ones through the id 2 client.
            85 -> WelcomeViewModel(recordShowScreenUseCase())

            86 -> {
                // The onboarding API is created once from retrofitProvider with Retrofit.create
                // and shared by the get and set category use cases. Each of those use cases gets
                // its own dispatcherIo and createSafeLauncher call. Branch 35 uses this same
                // provider, while the A+ API below uses publicRetrofitProvider.
                val onboardingApi = (component.retrofitProvider.get() as Retrofit).create(OnboardingApi::class.java)
                GenreSelectorViewModel(
                    recordShowScreenUseCase(),
                    GetApplicationCategoriesUseCaseImpl(onboardingApi, component.dispatcherIo(), component.createSafeLauncher()),
                    SetApplicationCategoriesUseCaseImpl(onboardingApi, component.dispatcherIo(), component.createSafeLauncher()),
                    component.createAnalyticsManager(),
                )
            }

            // The UGC videos screen, reading its arguments through the holder at id 88.
            87 -> VideosUgcViewModel(
                factory.videosUgcHolder.get() as FragmentArgsHolder<ru.jalnotro.main.feature.wave.videos_ugc.entity.VideosUgcFragmentArguments>,
                JalnoTroComponent2.createAppDetailsTapUseCase(component),
                JalnoTroComponent2.createIsVideoScrollTutorialShowedUseCase(component),
                JalnoTroComponent2.createSetVideoScrollTutorialShowedUseCase(component),
                recordShowScreenUseCase(),
            )

            // Backs videosUgcHolder, read by id 87.
            88 -> FragmentArgsHolder<Any>(ViewModelFactoryImpl.getSavedStateHandle(factory))

            else -> throw AssertionError(providerId)
        } as T

        /** The A+ plans with the user's A+ orders, for the A+ home and the feed's A+ banner. */
        private fun aPlusActivePlanUseCase() = GetAPlusActivePlanUseCase(
            aPlusApi(), component.createSafeLauncher(), component.createGetUserUseCase(), subscriptionsUseCase())

        /**
         * Builds the A+ applications API from publicRetrofitProvider, not retrofitProvider. Each
         * call runs Retrofit.create and so makes a new interface proxy; branch 0 ends up with two
         * of them, one for the active plan and one for the user library.
         */
        private fun aPlusApi() = (component.publicRetrofitProvider.get() as Retrofit).create(APlusApplicationsApi::class.java)

        /**
         * Each call wraps the result of createAnalyticsManagerUseCase in a new
         * RecordShowScreenUseCase. Branches 85, 86 and 87 each call it once, so every one of those
         * view models gets its own recorder object.
         */
        private fun recordShowScreenUseCase() = RecordShowScreenUseCase(JalnoTroComponent2.createAnalyticsManagerUseCase(component))

        /**
         * Each call makes its own createSafeLauncher and createSubscriptionsApi calls. Through
         * aPlusActivePlanUseCase, branch 35 gets one of these use cases and branch 0 gets three,
         * counting the direct calls for the user library and the A+ subscription use case.
         */
        private fun subscriptionsUseCase() = GetSubscriptionsUseCaseImpl(component.createSafeLauncher(), component.createSubscriptionsApi())
    }
}
