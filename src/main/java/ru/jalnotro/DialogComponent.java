package ru.jalnotro;

/**
 * Dialog-level component that exposes only the view-model entry point.
 */
public abstract class DialogComponent implements factories.ComponentViewModelFactory.ViewModelsEntryPoint,
        generated.InjectableComponent {}
