package ru.jalnotro.main.common.presentation.dialogs.ask.login;

/*
  Entry point used to inject the dependencies of {@link AskLoginDialog}.
 */
public interface LoginDialogEntryPoint {
  /**
   * Called at most once per dialog, from the first onAttach that runs.
   */
  void inject();
}
