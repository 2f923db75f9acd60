/*
 * Injection hook that BaseAboutFragment calls on attach through its fragment component.
 */
package ru.jalnotro.main.feature.about.presentation;

public interface AboutEntryPoint {
    void injectAboutFragment();
}
