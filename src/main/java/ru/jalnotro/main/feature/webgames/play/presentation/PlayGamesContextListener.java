/*
 * Does the one-time member injection of a PlayGamesActivity as soon as its context becomes
 * available, through the PlayGamesInjector entry point that the activity's component must
 * implement.
 */
package ru.jalnotro.main.feature.webgames.play.presentation;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects {@link PlayGamesActivity} once, as soon as its context becomes available.
 */
public final class PlayGamesContextListener implements OnContextAvailableListener {
  public final HiltPlayGamesActivity activity;

  public PlayGamesContextListener(HiltPlayGamesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    HiltPlayGamesActivity base = this.activity;
    // The flag is set before injecting, so any later context callback for the same activity skips
    // injection.
    if (!base.injected) {
      base.injected = true;
      PlayGamesInjector injector = (PlayGamesInjector) base.generatedComponent();
      PlayGamesActivity playGamesActivity = (PlayGamesActivity) base;
      injector.inject();
    }
  }
}
