package ru.jalnotro.rtkwizard.domain.usecase;

public final class RtkWizardPlaceholder {
}
