package ru.jalnotro.main.common.presentation.dialogs.theme;

/*
  Entry point used to inject the dependencies of {@link AskThemeDialog}.
 */
public interface ThemeDialogEntryPoint {
  /**
   * Called at most once per dialog, from the first onAttach that runs.
   */
  void inject();
}
