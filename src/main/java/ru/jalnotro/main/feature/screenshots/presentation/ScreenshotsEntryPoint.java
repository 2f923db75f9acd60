/*
 * Declares the no-argument inject call that HiltScreenshotsFragment makes on its component.
 */
package ru.jalnotro.main.feature.screenshots.presentation;

public interface ScreenshotsEntryPoint {
    void inject();
}
