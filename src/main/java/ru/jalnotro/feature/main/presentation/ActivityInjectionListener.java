/*
 * Runs Hilt injection for a MainActivityBase when that activity's context becomes available. The
 * activity registers this listener from its own constructor.
 */
package ru.jalnotro.feature.main.presentation;

import android.content.Context;

public final class ActivityInjectionListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final ru.jalnotro.feature.main.presentation.MainActivityBase activity;

  public ActivityInjectionListener(ru.jalnotro.feature.main.presentation.MainActivityBase activity) {
    this.activity = activity;
  }

  // Однократное внедрение зависимостей, когда у activity появляется контекст
  @java.lang.Override
  public final void onContextAvailable(Context context) {
    MainActivityBase base = activity;
    // The flag is set before inject, so a later callback on the same activity skips injection. The
    // activity must be a MainActivity, or the cast throws.
    if (!base.injected) {
      base.injected = true;
      ((MainActivityInjector) base.generatedComponent()).inject((MainActivity) base);
    }
  }
}
