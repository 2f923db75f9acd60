/*
 * Abstract activity-level component type that gathers Hilt's activity, view-model factory,
 * fragment-builder and view-builder entry points together with the app's per-activity injector and
 * entry-point interfaces. ViewModelComponent is the concrete class and, being non-abstract, has to
 * implement every method these interfaces declare, including no-op injectors for activities
 * without fields.
 */
package ru.jalnotro;

public abstract class JalnoTroComponent implements dagger.hilt.android.components.ActivityComponent,
        dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent,
        ru.jalnotro.feature.main.presentation.MainActivityInjector,
        ru.jalnotro.feature.pay.presentation.PayActivityInjector,
        ru.jalnotro.feature.sdkpay.presentation.SdkPayActivityInjector,
        ru.jalnotro.feature.sdkpay.presentation.SdkPayGeneralActivityInjector,
        ru.jalnotro.main.feature.subscriptions.sdk.presentation.SdkSubscriptionsPayEntryPoint,
        ru.jalnotro.main.feature.support.presentation.SupportEltebexEntryPoint,
        ru.jalnotro.main.feature.webgames.play.presentation.PlayGamesInjector, app.inject.ComponentInjector {}
