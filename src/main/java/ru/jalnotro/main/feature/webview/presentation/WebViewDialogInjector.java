package ru.jalnotro.main.feature.webview.presentation;

/**
 * Entry point used to inject members into {@link WebViewDialog}.
 */
public interface WebViewDialogInjector {
  /**
   * Invoked at most once per dialog, guarded by its base class's injected flag.
   */
  void inject();
}
