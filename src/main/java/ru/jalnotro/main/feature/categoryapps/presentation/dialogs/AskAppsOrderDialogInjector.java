/*
 * Contract that the Hilt component is cast to when injecting the apps-order dialog on its first
 * attach.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.dialogs;

public interface AskAppsOrderDialogInjector {
  void inject();
}
