package ru.jalnotro;

import factories.RetainedLifecycleImpl;

import injection.InstanceProvider;

import providers.CachedProviders;
import providers.Provider;
import providers.ProviderAdapter;

import retention.RetainedLifecycle;

/**
 * Retained-level component. Its provider is built once in the constructor and reused by every
 * getRetrofitClient call.
 */
public final class ApplicationComponent extends FragmentComponent {
    public final ApplicationComponent self = this;
    public final JalnoTroComponent2 singletonComponent;
    public Provider componentProvider;

    public ApplicationComponent(JalnoTroComponent2 singletonComponent) {
        this.singletonComponent = singletonComponent;
        ProviderFactory providerFactory = new ProviderFactory<>();
        // The wrapper is made once per component. ProviderFactory creates a new
        // RetainedLifecycleImpl on every get, so any reuse comes from CachedProviders.
        componentProvider = CachedProviders.provider(new ProviderAdapter(providerFactory));
    }

    @Override
    public final RetainedLifecycle getRetrofitClient() {
        // Throws ClassCastException if the provider yields anything other than a
        // RetainedLifecycle.
        return (RetainedLifecycle) componentProvider.get();
    }

    @Override
    public final ScopeHolder createScopeHolder() {
        ApplicationComponent self = this.self;
        JalnoTroComponent2 singletonComponent = this.singletonComponent;
        return new ScopeHolder(singletonComponent, self);
    }

    /**
     * The cast is unchecked: T must be RetainedLifecycleImpl or one of its supertypes, or the
     * caller fails at runtime.
     */
    public static final class ProviderFactory<T> implements InstanceProvider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
