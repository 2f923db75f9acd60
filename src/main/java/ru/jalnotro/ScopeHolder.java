package ru.jalnotro;

/**
 * Pairs the singleton and application scopes; built by ApplicationComponent.createScopeHolder.
 */
public final class ScopeHolder {
    public final JalnoTroComponent2 singletonScope;
    public final ApplicationComponent applicationScope;

    public ScopeHolder(JalnoTroComponent2 singletonScope, ApplicationComponent applicationScope) {
        this.singletonScope = singletonScope;
        this.applicationScope = applicationScope;
    }
}
