package ru.jalnotro.main.common.presentation.dialogs.ask.logout;

/*
  Entry point used to inject the dependencies of {@link AskLogoutDialog}.
 */
public interface LogoutDialogEntryPoint {
  /**
   * Called at most once per dialog, from the first onAttach that runs.
   */
  void inject();
}
