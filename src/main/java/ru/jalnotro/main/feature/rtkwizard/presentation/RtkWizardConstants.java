/*
 * Empty final class with no declared fields or methods.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation;

public final class RtkWizardConstants {
}
