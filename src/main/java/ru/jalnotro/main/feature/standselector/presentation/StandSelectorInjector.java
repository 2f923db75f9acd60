/*
 * Component contract whose inject() StandSelectorFragmentBase calls once, on first attach.
 */
package ru.jalnotro.main.feature.standselector.presentation;

public interface StandSelectorInjector {
    void inject();
}
