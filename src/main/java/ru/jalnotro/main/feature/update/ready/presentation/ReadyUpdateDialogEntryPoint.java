/*
 * Injection hook that ReadyUpdateBottomSheetBase casts its component to and calls on its first
 * attach.
 */
package ru.jalnotro.main.feature.update.ready.presentation;

public interface ReadyUpdateDialogEntryPoint {

  public void inject();
}
