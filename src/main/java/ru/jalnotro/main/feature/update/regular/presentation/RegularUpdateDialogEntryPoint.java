/*
 * Injection hook that RegularUpdateBottomSheetBase casts its component to and calls on its first
 * attach.
 */
package ru.jalnotro.main.feature.update.regular.presentation;

public interface RegularUpdateDialogEntryPoint {

  public void inject();
}
