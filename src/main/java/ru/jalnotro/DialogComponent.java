/*
 * Abstract type joining Hilt's view-model factories entry point with the generated-component
 * interface.
 */
package ru.jalnotro;

public abstract class DialogComponent implements dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {}
