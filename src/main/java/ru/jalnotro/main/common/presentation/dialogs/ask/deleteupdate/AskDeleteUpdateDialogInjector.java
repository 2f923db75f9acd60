package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate;

public interface AskDeleteUpdateDialogInjector {
  void inject();
}
