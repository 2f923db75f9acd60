/*
 * Activity-retained level of the component tree. It keeps the singleton component, creates one
 * retained lifecycle on first request and shares it, and hands out activity-level builders that
 * carry both itself and the singleton.
 */
package ru.jalnotro;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.internal.Provider;

import dagger.internal.DoubleCheck;

import dagger.internal.Providers;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class ApplicationComponent extends FragmentComponent {
    public final ApplicationComponent self = this;
    public final JalnoTroComponent2 singletonComponent;
    /**
     * Raw dagger Provider; getActivityRetainedLifecycle casts its result back to
     * ActivityRetainedLifecycle.
     */
    public Provider componentProvider;

    public ApplicationComponent(JalnoTroComponent2 singletonComponent) {
        this.singletonComponent = singletonComponent;
        ProviderFactory providerFactory = new ProviderFactory<>();
        // DoubleCheck makes the first get() create the lifecycle and every later call return that
        // same instance.
        componentProvider = DoubleCheck.provider(Providers.asDaggerProvider(providerFactory));
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) componentProvider.get();
    }

    @Override
    public final ScopeHolder activityComponentBuilder() {
        // A new builder per call, each pointing at this same component.
        return new ScopeHolder(singletonComponent, self);
    }

    public static final class ProviderFactory<T> implements Provider<T> {
        @Override
        public final T get() {
            // Creates a fresh instance on every call; any sharing comes only from the DoubleCheck
            // wrapper.
            return (T) new RetainedLifecycleImpl();
        }
    }
}
