package ru.jalnotro.main.common.presentation.dialogs.warning.presentation;

/*
  Entry point used to inject the dependencies of {@link WarningContentDialog}.
 */
public interface WarningDialogEntryPoint {
  /**
   * Called at most once per dialog, from the first onAttach that runs.
   */
  void inject();
}
