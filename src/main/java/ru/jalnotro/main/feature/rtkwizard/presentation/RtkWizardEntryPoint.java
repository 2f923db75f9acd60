/*
 * Declares the no-argument inject call that HiltRtkWizardFragment makes on its component.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation;

public interface RtkWizardEntryPoint {
    void inject();
}
