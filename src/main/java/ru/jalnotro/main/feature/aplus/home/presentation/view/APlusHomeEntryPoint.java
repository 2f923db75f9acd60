/*
 * Injection hook that BaseAPlusHomeFragment calls on attach through its fragment component.
 */
package ru.jalnotro.main.feature.aplus.home.presentation.view;

public interface APlusHomeEntryPoint {
    void injectAPlusHomeFragment();
}
