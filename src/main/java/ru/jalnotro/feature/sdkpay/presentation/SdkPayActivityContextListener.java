package ru.jalnotro.feature.sdkpay.presentation;

import android.content.Context;

public final class SdkPayActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final SdkPayActivityBase activity;

  public SdkPayActivityContextListener(SdkPayActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    SdkPayActivityBase injectable = activity;
    // The flag is set before the casts, so injection runs at most once per activity instance, even
    // if a cast throws.
    if (!injectable.injected) {
      injectable.injected = true;
      SdkPayActivityInjector injector = (SdkPayActivityInjector) injectable.generatedComponent();
      // This is a known unsafe cast, but is safe in the only correct use case:
      // SdkPayActivityBase is a superclass of SdkPayActivity
      SdkPayActivity sdkPayActivity = (SdkPayActivity) injectable;
      injector.injectSdkPayActivity();
    }
  }
}
