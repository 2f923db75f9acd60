/*
 * Wraps a view-model SwitchingProvider in DoubleCheck, so its first result is created once and
 * returned on every later get().
 */
package ru.jalnotro;

import dagger.internal.DoubleCheck;

import dagger.internal.Providers;

public final class ComponentProviderFactory {
    public static dagger.internal.Provider createProvider(ViewModelFactoryImpl.SwitchingProvider switchingProvider) {
        return DoubleCheck.provider(Providers.asDaggerProvider(switchingProvider));
    }
}
