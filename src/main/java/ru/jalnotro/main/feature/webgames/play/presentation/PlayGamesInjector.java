package ru.jalnotro.main.feature.webgames.play.presentation;

/**
 * Entry point used to inject members into {@link PlayGamesActivity}.
 */
public interface PlayGamesInjector {
  /**
   * Called at most once per activity, guarded by the injected flag in its base class.
   */
  void inject();
}
