package ru.jalnotro.main.feature.webview.presentation;

/**
 * Entry point used to inject members into {@link WebViewFragment}.
 */
public interface WebViewFragmentInjector {
  /**
   * Invoked at most once per fragment, guarded by its base class's injected flag.
   */
  void inject();
}
