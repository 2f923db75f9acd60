package ru.jalnotro.feature.sdkpay.presentation;

import android.content.Context;

public final class SdkPayGeneralActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
  public final SdkPayGeneralActivityBase activity;

  public SdkPayGeneralActivityContextListener(SdkPayGeneralActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    SdkPayGeneralActivityBase injectable = activity;
    // The flag is set before the casts, so a second context-available call, or one after a failed
    // cast, skips injection entirely.
    if (!injectable.injected) {
      injectable.injected = true;
      SdkPayGeneralActivityInjector injector = (SdkPayGeneralActivityInjector) injectable.generatedComponent();
      // This is a known unsafe cast, but is safe in the only correct use case:
      // SdkPayGeneralActivityBase is a superclass of SdkPayGeneralActivity
      SdkPayGeneralActivity sdkPayGeneralActivity = (SdkPayGeneralActivity) injectable;
      injector.injectSdkPayGeneralActivity();
    }
  }
}
