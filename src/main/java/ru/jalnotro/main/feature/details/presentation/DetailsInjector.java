/*
 * DetailsFragmentBase casts generatedComponent() to this and calls inject() on attach.
 */
package ru.jalnotro.main.feature.details.presentation;

public interface DetailsInjector {
    void inject();
}
