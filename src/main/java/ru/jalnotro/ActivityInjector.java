package ru.jalnotro;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.internal.DoubleCheck;

import ru.jalnotro.auth.feature.auth.presentation.AuthFragment;
import ru.jalnotro.auth.feature.auth.presentation.SelectFragment;
import ru.jalnotro.common.domain.usecase.SectionsUseCaseFactory;
import ru.jalnotro.main.feature.coupons.instruction.presentation.CouponInstructionDialog;
import ru.jalnotro.main.feature.feed.presentation.FeedFragment;
import ru.jalnotro.main.feature.wave.video.presentation.VideoFragment;

import coroutines.IoDispatcherFactory;
import coroutines.MainDispatcherFactory;

/**
 * Concrete fragment and dialog injector. Fields come from the singleton component, and the
 * view-model factory comes from viewModelComponent.
 */
public final class ActivityInjector extends ActivityComponent {
    public final JalnoTroComponent2 singletonComponent;
    public final ViewModelComponent viewModelComponent;

    public ActivityInjector(JalnoTroComponent2 singletonComponent, ApplicationComponent applicationComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final void injectAgeInfoDialog() {}

    @Override
    public final void injectAskDeleteUpdateDialog() {}

    @Override
    public final void injectAskLoginDialog() {}

    @Override
    public final void injectAskLogoutDialog() {}

    @Override
    public final void injectAskPermissionDialog() {}

    @Override
    public final void injectPromptDialog() {}

    @Override
    public final void injectAskThemeDialog() {}

    @Override
    public final void injectWarningDialog() {}

    @Override
    public final void injectSelectFragment(SelectFragment fragment) {
        JalnoTroComponent2 singletonComponent = this.singletonComponent;
        // Same three assignments as injectAuthFragment; change both together. The tracker goes in
        // through CachedProviders.lazy, while the other two are built on every injection.
        fragment.analyticsTracker = DoubleCheck.lazy(singletonComponent.analyticsTrackerProvider);
        fragment.ssoSettings = JalnoTroComponent2.createSsoSettings(singletonComponent);
        fragment.sectionsUseCase = SectionsUseCaseFactory.create(singletonComponent.commonModule);
    }

    @Override
    public final void injectAboutFragment() {}

    @Override
    public final void injectAPlusHomeFragment() {}

    @Override
    public final void injectAPlusPromoFragment() {}

    @Override
    public final void injectArticleFragment() {}

    @Override
    public final void injectScreenFragment() {}

    @Override
    public final void injectCouponInstructionDialog(CouponInstructionDialog dialog) {
        dialog.couponNavigator = JalnoTroComponent2.createCouponNavigator(singletonComponent);
    }

    @Override
    public final void injectCatalogFragment() {}

    @Override
    public final void injectCategoryAppsFragment() {}

    @Override
    public final void injectAskAppsOrderDialog() {}

    @Override
    public final void injectAppsCollectionFragment() {}

    @Override
    public final void injectCouponCatalogFragment() {}

    @Override
    public final void injectCouponDetailFragment() {}

    @Override
    public final void injectCouponPromotionFragment() {}

    @Override
    public final void injectPageFragment() {}

    @Override
    public final void injectDetailsFragment() {}

    @Override
    public final void injectHomeFragment() {}

    @Override
    public final void injectLoadAppDetailsFragment() {}

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegates so that fragments see the same view-model name set as the activity level.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectMyAppsDownloadsFragment() {}

    @Override
    public final void injectMyAppsMainFragment() {}

    @Override
    public final void injectMyAppsUpdatesFragment() {}

    @Override
    public final void injectNotificationPermissionFragment() {}

    @Override
    public final void injectPayCompleteFragment() {}

    @Override
    public final void injectPayTypesFragment() {}

    @Override
    public final void injectFeedFragment(FeedFragment fragment) {
        JalnoTroComponent2 singletonComponent = this.singletonComponent;
        // Both fields draw from the singleton's one dispatchersModule. injectVideoFragment sets
        // the same pair the same way, so keep the two in step.
        fragment.analyticsUseCase = IoDispatcherFactory.provide(singletonComponent.coroutineModule);
        fragment.contentTypeAnalyticsUseCase = MainDispatcherFactory.provide(singletonComponent.coroutineModule);
        // FeedFragment also gets sectionsUseCase; VideoFragment does not.
        fragment.sectionsUseCase = SectionsUseCaseFactory.create(singletonComponent.commonModule);
    }

    @Override
    public final void injectProfileFragment() {}

    @Override
    public final void injectPurchaseDetailsFragment() {}

    @Override
    public final void injectPurchasesFragment() {}

    @Override
    public final void injectAuthFragment(AuthFragment fragment) {
        JalnoTroComponent2 singletonComponent = this.singletonComponent;
        // Matches injectSelectFragment field for field.
        fragment.analyticsTracker = DoubleCheck.lazy(singletonComponent.analyticsTrackerProvider);
        fragment.ssoSettings = JalnoTroComponent2.createSsoSettings(singletonComponent);
        fragment.sectionsUseCase = SectionsUseCaseFactory.create(singletonComponent.commonModule);
    }

    @Override
    public final void injectRemoteConfigFragment() {}

    @Override
    public final void injectRtkWizardFragment() {}

    @Override
    public final void injectScreenshotsFragment() {}

    @Override
    public final void injectSearchFragment() {}

    @Override
    public final void injectSettingsFragment() {}

    @Override
    public final void injectVideoFragment(VideoFragment fragment) {
        JalnoTroComponent2 singletonComponent = this.singletonComponent;
        // Same pair as injectFeedFragment, without sectionsUseCase.
        fragment.analyticsUseCase = IoDispatcherFactory.provide(singletonComponent.coroutineModule);
        fragment.contentTypeAnalyticsUseCase = MainDispatcherFactory.provide(singletonComponent.coroutineModule);
    }

    @Override
    public final void injectStandSelectorFragment() {}

    @Override
    public final void injectSubscriptionDetailsFragment() {}

    @Override
    public final void injectSubscriptionCompleteFragment() {}

    @Override
    public final void injectSubscriptionPayFragment() {}

    @Override
    public final void injectSubscriptionsFragment() {}

    @Override
    public final void injectCriticalUpdateFragment() {}

    @Override
    public final void injectRegularUpdateReadyFragment() {}

    @Override
    public final void injectRegularUpdateFragment() {}

    @Override
    public final void injectVideosFragment() {}

    @Override
    public final void injectWebGamesCatalogFragment() {}

    @Override
    public final void injectWebViewFragment() {}

    @Override
    public final void injectWebViewDialog() {}
}
