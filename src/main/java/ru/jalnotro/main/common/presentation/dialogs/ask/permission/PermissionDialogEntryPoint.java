package ru.jalnotro.main.common.presentation.dialogs.ask.permission;

/*
  Entry point used to inject the dependencies of {@link AskPermissionDialog}.
 */
public interface PermissionDialogEntryPoint {
  /**
   * Called at most once per dialog, from the first onAttach that runs.
   */
  void inject();
}
