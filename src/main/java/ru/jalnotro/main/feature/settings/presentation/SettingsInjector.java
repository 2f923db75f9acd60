/*
 * Component contract whose inject() SettingsFragmentBase calls once, on first attach.
 */
package ru.jalnotro.main.feature.settings.presentation;

public interface SettingsInjector {
    void inject();
}
