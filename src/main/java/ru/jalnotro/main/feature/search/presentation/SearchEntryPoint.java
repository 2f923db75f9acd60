/*
 * Declares the no-argument inject call that HiltSearchFragment makes on its component.
 */
package ru.jalnotro.main.feature.search.presentation;

public interface SearchEntryPoint {
    void inject();
}
