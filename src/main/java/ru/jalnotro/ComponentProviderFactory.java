package ru.jalnotro;

import providers.CachedProviders;
import providers.Provider;
import providers.ProviderAdapter;

/**
 * Wraps a switching provider with CachedProviders, the same way ApplicationComponent wraps its
 * factory.
 */
public final class ComponentProviderFactory {
    public static Provider createProvider(ViewModelFactoryImpl.SwitchingProvider switchingProvider) {
        return CachedProviders.provider(new ProviderAdapter(switchingProvider));
    }
}
