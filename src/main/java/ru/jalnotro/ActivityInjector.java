/*
 * Fills the injected fields of fragments and dialogs under an activity. Every dependency is drawn
 * from the singleton component, while the view-model factory comes from the activity-level
 * ViewModelComponent this was built with. Each method writes fields directly and keeps nothing, so
 * a screen's fields are only valid after its matching method has run. Methods without a parameter
 * are no-ops for screens that have no fields.
 */
package ru.jalnotro;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import ru.telvolin.sso.account.IdentityTokenRepository;

import ru.jalnotro.auth.feature.auth.presentation.AuthFragment;
import ru.jalnotro.auth.feature.auth.presentation.SelectFragment;
import ru.jalnotro.common.domain.usecase.SectionsUseCaseFactory;
import ru.jalnotro.main.feature.coupons.instruction.presentation.CouponInstructionDialog;
import ru.jalnotro.main.feature.feed.presentation.FeedFragment;
import ru.jalnotro.main.feature.wave.video.presentation.VideoFragment;

import coroutines.IoDispatcherFactory;
import coroutines.MainDispatcherFactory;

public final class ActivityInjector extends ActivityComponent {
    public final JalnoTroComponent2 singletonComponent;
    /**
     * Read only to delegate the view-model factory lookup; no inject method uses it.
     */
    public final ViewModelComponent viewModelComponent;

    public ActivityInjector(JalnoTroComponent2 singletonComponent, ApplicationComponent applicationComponent, ViewModelComponent viewModelComponent) {
        this.singletonComponent = singletonComponent;
        this.viewModelComponent = viewModelComponent;
    }

    /** The screens whose Hilt bases inject without arguments have no injected fields. */
    @Override
    public final void inject() {}

    public final void injectSelectFragment(SelectFragment fragment) {
        // Same three assignments as injectAuthFragment; change both together. The token repository
        // goes in as the singleton's provider, while the other two are built on every injection.
        fragment.identityTokenRepository = (javax.inject.Provider<IdentityTokenRepository>) singletonComponent.identityTokenRepositoryProvider;
        fragment.ssoSettings = JalnoTroComponent2.Companion.createSsoSettings(singletonComponent);
        fragment.logError = SectionsUseCaseFactory.newInstance(singletonComponent.commonModule);
    }

    @Override
    public final void injectAboutFragment() {}

    @Override
    public final void injectAPlusHomeFragment() {}

    @Override
    public final void injectAPlusPromoDialog() {}

    @Override
    public final void injectArticleFragment() {}

    @Override
    public final void inject(CouponInstructionDialog dialog) {
        // The screen-view use case is created from the singleton on each dialog injection, so
        // dialogs share no instance through this class.
        dialog.recordShowScreenUseCase = JalnoTroComponent2.Companion.createAnalyticsManagerUseCase(singletonComponent);
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating means fragments see the activity's view-model names and builder instead of
        // building their own set.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void inject(FeedFragment fragment) {
        // Both dispatchers are looked up from the singleton's coroutineModule on every injection;
        // nothing is cached here.
        fragment.ioDispatcher = IoDispatcherFactory.provide(singletonComponent.coroutineModule);
        fragment.mainDispatcher = MainDispatcherFactory.provide(singletonComponent.coroutineModule);
        // FeedFragment also gets the error logger; VideoFragment does not.
        fragment.helper = SectionsUseCaseFactory.newInstance(singletonComponent.commonModule);
    }

    /**
     * Mirrors injectSelectFragment field for field; the repository field receives a Provider
     * rather than an instance, so the fragment obtains the repository through get() when it needs
     * it.
     */
    public final void injectAuthFragment(AuthFragment fragment) {
        fragment.identityTokenRepository = (javax.inject.Provider<IdentityTokenRepository>) singletonComponent.identityTokenRepositoryProvider;
        fragment.ssoSettings = JalnoTroComponent2.Companion.createSsoSettings(singletonComponent);
        fragment.logError = SectionsUseCaseFactory.newInstance(singletonComponent.commonModule);
    }

    @Override
    public final void inject(VideoFragment fragment) {
        fragment.ioDispatcher = IoDispatcherFactory.provide(singletonComponent.coroutineModule);
        fragment.mainDispatcher = MainDispatcherFactory.provide(singletonComponent.coroutineModule);
    }

}
