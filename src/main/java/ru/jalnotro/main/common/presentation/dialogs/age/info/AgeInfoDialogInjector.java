package ru.jalnotro.main.common.presentation.dialogs.age.info;

public interface AgeInfoDialogInjector {
  void inject();
}
