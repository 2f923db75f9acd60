package ru.jalnotro.main.feature.webgames.play.presentation;

import android.content.Context;

/**
 * Injects {@link PlayGamesActivity} once, as soon as its context becomes available.
 */
public final class PlayGamesContextListener implements c.b_2 {
  public final HiltPlayGamesActivity activity;

  public PlayGamesContextListener(HiltPlayGamesActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void a(Context context) {
    HiltPlayGamesActivity base = this.activity;
    // The flag is set before injecting, so a repeated context callback never injects twice, even
    // if the first injection throws.
    if (!base.injected) {
      base.injected = true;
      PlayGamesInjector injector = (PlayGamesInjector) base.generatedComponent();
      PlayGamesActivity playGamesActivity = (PlayGamesActivity) base;
      injector.inject();
    }
  }
}
