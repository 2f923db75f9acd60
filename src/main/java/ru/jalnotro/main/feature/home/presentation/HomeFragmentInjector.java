/*
 * Declares the injection entry point that HomeFragment's component exposes.
 */
package ru.jalnotro.main.feature.home.presentation;

public interface HomeFragmentInjector {
    void inject();
}
