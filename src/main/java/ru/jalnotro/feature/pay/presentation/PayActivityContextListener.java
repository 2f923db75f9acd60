package ru.jalnotro.feature.pay.presentation;

import android.content.Context;

public final class PayActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final PayActivityBase activity;

  public PayActivityContextListener(PayActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    PayActivityBase injectable = activity;
    // The flag is set before the casts, so injection runs at most once per activity, even if a
    // cast below throws.
    if (!injectable.injected) {
      injectable.injected = true;
      PayActivityInjector injector = (PayActivityInjector) injectable.generatedComponent();
      // This is a known unsafe cast, but is safe in the only correct use case:
      // PayActivityBase is a superclass of PayActivity
      PayActivity payActivity = (PayActivity) injectable;
      injector.injectPayActivity();
    }
  }
}
