/*
 * Holds the singleton component in one final field fixed at construction.
 */
package ru.jalnotro;

public final class ProviderHolder {
    public final JalnoTroComponent2 singletonComponent;

    public ProviderHolder(JalnoTroComponent2 singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
