/*
 * Wraps the singleton component in one final field, set once by the constructor.
 */
package ru.jalnotro;

public final class AppHolder {
    public final JalnoTroComponent2 singletonComponent;

    public AppHolder(JalnoTroComponent2 singletonComponent) {
        this.singletonComponent = singletonComponent;
    }
}
