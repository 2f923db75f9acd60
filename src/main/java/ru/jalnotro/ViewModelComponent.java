/*
 * Activity-level component and the branching point for lower levels: it hands out builders for
 * fragments (ActivityInjectorBuilder), views (ViewModelHolder) and view models (StoreOwner), each
 * carrying the singleton and activity-retained components. getHiltInternalFactoryFactory pairs the
 * full set of known view-model names with a fresh StoreOwner, and ActivityInjector delegates to
 * it, so fragments see the same names. No method caches anything; each call builds new objects.
 */
package ru.jalnotro;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

import dagger.internal.LazyClassKeyMap;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;


import ru.jalnotro.analytics.domain.usecase.ScreenViewUseCase;
import ru.jalnotro.feature.main.presentation.MainActivity;

public final class ViewModelComponent extends JalnoTroComponent {
    /**
     * Passed to the fragment and view builders as their parent activity-level component.
     */
    public final ViewModelComponent self = this;
    public final JalnoTroComponent2 singletonComponent;
    public final ApplicationComponent applicationComponent;

    /**
     * ScopeHolder.build creates a new instance on each call, passing the two parent components.
     */
    public ViewModelComponent(JalnoTroComponent2 singletonComponent, ApplicationComponent applicationComponent) {
        this.singletonComponent = singletonComponent;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The key map is rebuilt every time this runs: 59 array entries plus 3 extra puts, 62 keys
        // per call.
        Map<Class<?>, Boolean> viewModelKeys = getViewModelKeys();
        // Each call gets its own builder, so a SavedStateHandle set on one StoreOwner is never
        // seen by another.
        StoreOwner storeOwner = new StoreOwner(singletonComponent, applicationComponent);
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys, storeOwner);
    }

    // The view models this component can create, keyed lazily by fully qualified class name.
    @Override
    public final Map<Class<?>, Boolean> getViewModelKeys() {
        // Exactly 53 names; arraycopy below copies a fixed 53, so removing one here throws
        // IndexOutOfBoundsException, and adding one silently drops the last name unless the counts
        // below change too.
        String[] viewModelNames = {"ru.jalnotro.main.feature.collections.presentation.AppsCollectionViewModel",
                "ru.jalnotro.main.feature.article.presentation.ArticleViewModel",
                "ru.jalnotro.main.feature.categoryapps.presentation.dialogs.AskAppsOrderViewModel",
                "ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.AskDeleteUpdateViewModel",
                "ru.jalnotro.main.common.presentation.dialogs.ask.login.AskLoginViewModel",
                "ru.jalnotro.main.common.presentation.dialogs.ask.logout.AskLogoutViewModel",
                "ru.jalnotro.main.common.presentation.dialogs.ask.permission.AskPermissionDialogViewModel",
                "ru.jalnotro.main.common.presentation.dialogs.theme.AskThemeViewModel",
                "ru.jalnotro.auth.feature.auth.presentation.AuthViewModel",
                "ru.jalnotro.main.feature.catalog.presentation.CatalogViewModel",
                "ru.jalnotro.main.feature.categoryapps.presentation.CategoryAppsViewModel",
                "ru.jalnotro.main.feature.coupons.catalog.presentation.model.CouponCatalogViewModel",
                "ru.jalnotro.main.feature.coupons.details.presentation.model.CouponDetailViewModel",
                "ru.jalnotro.main.feature.coupons.promotion.presentation.model.CouponPromotionViewModel",
                "ru.jalnotro.main.feature.update.critical.presentation.CriticalUpdateViewModel",
                "ru.jalnotro.main.feature.details.presentation.DetailsViewModel",
                "ru.jalnotro.main.feature.feed.presentation.FeedViewModel",
                "ru.jalnotro.main.feature.home.presentation.HomeViewModel",
                "ru.jalnotro.main.feature.loadappdetails.presention.LoadAppDetailsViewModel",
                "ru.jalnotro.feature.main.presentation.MainViewModel",
                "ru.jalnotro.main.feature.myapps.downloads.presentation.MyAppsDownloadsViewModel",
                "ru.jalnotro.main.feature.myapps.main.presentation.MyAppsMainViewModel",
                "ru.jalnotro.main.feature.myapps.updates.presentation.MyAppsUpdatesViewModel",
                "ru.jalnotro.main.feature.pay.complete.presentation.PayCompleteViewModel",
                "ru.jalnotro.main.feature.pay.types.presentation.PayTypesViewModel",
                "ru.jalnotro.feature.pay.presentation.PayViewModel",
                "ru.jalnotro.main.feature.webgames.play.presentation.PlayGamesViewModel",
                "ru.jalnotro.main.common.presentation.views.profile.ProfileBarViewModel",
                "ru.jalnotro.main.feature.profile.presentation.ProfileViewModel",
                "ru.jalnotro.main.feature.purchasedetails.presentation.PurchaseDetailsViewModel",
                "ru.jalnotro.main.feature.purchases.presentation.PurchasesViewModel",
                "ru.jalnotro.main.feature.update.ready.presentation.RegularUpdateReadyViewModel",
                "ru.jalnotro.main.feature.update.regular.presentation.RegularUpdateViewModel",
                "ru.jalnotro.main.feature.remoteconfig.presentation.RemoteConfigViewModel",
                "ru.jalnotro.main.feature.notifications.presentation.RequestAdsNotificationPermissionViewModel",
                "ru.jalnotro.main.feature.rtkwizard.presentation.RtkWizardViewModel",
                "ru.jalnotro.main.feature.screenshots.presentation.ScreenshotsViewModel",
                "ru.jalnotro.feature.sdkpay.presentation.SdkPayGeneralViewModel",
                "ru.jalnotro.feature.sdkpay.presentation.SdkPayViewModel",
                "ru.jalnotro.main.feature.subscriptions.sdk.presentation.SdkSubscriptionsPayViewModel",
                "ru.jalnotro.main.feature.search.presentation.SearchViewModel",
                "ru.jalnotro.main.feature.settings.presentation.SettingsViewModel",
                "ru.jalnotro.main.feature.standselector.presentation.StandSelectorViewModel",
                "ru.jalnotro.main.feature.subscriptions.flow.complete.SubscriptionCompleteViewModel",
                "ru.jalnotro.main.feature.subscriptions.details.presentation.SubscriptionDetailsViewModel",
                "ru.jalnotro.main.feature.subscriptions.flow.pay.SubscriptionPayViewModel",
                "ru.jalnotro.main.feature.subscriptions.list.presentation.SubscriptionsViewModel",
                "ru.jalnotro.main.feature.support.presentation.SupportEltebexViewModel",
                "ru.jalnotro.main.feature.wave.video.presentation.VideoViewModel",
                "ru.jalnotro.main.feature.wave.common.presentation.VideosStateViewModel",
                "ru.jalnotro.main.feature.wave.videos.presentation.VideosViewModel",
                "ru.jalnotro.main.feature.webgames.catalog.presentaion.WebGamesCatalogViewModel",
                "ru.jalnotro.main.feature.webview.presentation.WebViewViewModel"};
        // Capacity is 6 fixed names plus 53 copied, 59 in all; if it grows without the new slots
        // being filled, the loop puts a null key and the builder throws NullPointerException.
        Object[] elements = new Object[59];
        elements[0] = "ru.jalnotro.main.feature.aplus.home.presentation.model.APlusHomeViewModel";
        elements[1] = "ru.jalnotro.main.feature.aplus.promo.presentation.APlusPromoViewModel";
        elements[2] = "ru.jalnotro.main.feature.about.presentation.AboutViewModel";
        elements[3] = "ru.jalnotro.main.common.presentation.dialogs.age.info.AgeInfoViewModel";
        elements[4] = "com.jalnotro.compose.uikit.buttons.appdownload.model.AppDownloadViewModel";
        elements[5] = "ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadViewModel";
        // Copies source indexes 0 to 52 into destination indexes 6 to 58: AppsCollectionViewModel
        // lands at index 6 and WebViewViewModel at 58.
        System.arraycopy(viewModelNames, 0, elements, 6, 53);
        // The expected size only pre-sizes the builder; the three puts after the loop take it to
        // 62. Guava's builder rejects duplicate keys when built, so listing a name twice makes
        // build() throw IllegalArgumentException.
        ImmutableMap.Builder<String, Boolean> keys = ImmutableMap.builderWithExpectedSize(59);
        for (Object name : elements) {
            // Every name maps to TRUE; the cast is needed because the array is typed Object[].
            keys.put((String) name, Boolean.TRUE);
        }
        // The onboarding and UGC videos screens, after the names above.
        keys.put("ru.jalnotro.main.feature.onboarding.welcome.presentation.WelcomeViewModel", Boolean.TRUE);
        keys.put("ru.jalnotro.main.feature.onboarding.genreselector.presentation.GenreSelectorViewModel", Boolean.TRUE);
        keys.put("ru.jalnotro.main.feature.wave.videos_ugc.presentation.VideosUgcViewModel", Boolean.TRUE);
        // The built map keeps insertion order: the six fixed names, the 53 copied ones, then the
        // three added last.
        return LazyClassKeyMap.of(keys.build());
    }

    @Override
    public final void inject(MainActivity activity) {
        new ScreenViewUseCase(singletonComponent.createAnalyticsManager());
    }

    /**
     * The pay, SDK pay and SDK general pay activities have no fields to fill.
     */
    @Override
    public final void injectPayActivity() {}

    @Override
    public final void injectSdkPayActivity() {}

    @Override
    public final void injectSdkPayGeneralActivity() {}

    @Override
    public final ActivityInjectorBuilder fragmentComponentBuilder() {
        // Fragment builders carry this component so ActivityInjector can delegate its view-model
        // factory lookup here.
        return new ActivityInjectorBuilder(singletonComponent, applicationComponent, self);
    }

    /** Activities whose bases inject without arguments (web games, the injected-activity base) have no fields. */
    @Override
    public final void inject() {}

    @Override
    public final StoreOwner getViewModelComponentBuilder() {
        // Returns a fresh builder on every call; unlike getHiltInternalFactoryFactory, no key map
        // is built.
        return new StoreOwner(singletonComponent, applicationComponent);
    }

    @Override
    public final ViewModelHolder viewComponentBuilder() {
        // View builders get all three levels; ViewModelHolder.build then returns a new BannerItem.
        return new ViewModelHolder(singletonComponent, applicationComponent, self);
    }
}
