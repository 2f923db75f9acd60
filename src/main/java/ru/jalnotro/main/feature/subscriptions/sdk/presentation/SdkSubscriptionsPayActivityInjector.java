/*
 * Injects SdkSubscriptionsPayActivityBase once the activity's context is available. It sets the
 * injected flag first, casts the component to SdkSubscriptionsPayEntryPoint and calls inject().
 */
package ru.jalnotro.main.feature.subscriptions.sdk.presentation;

import android.content.Context;

public final class SdkSubscriptionsPayActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {

   public final SdkSubscriptionsPayActivityBase activity;


   public SdkSubscriptionsPayActivityInjector(SdkSubscriptionsPayActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      SdkSubscriptionsPayActivityBase activityBase = this.activity;
      if(activityBase.injected == false) {
         activityBase.injected = true;
         SdkSubscriptionsPayEntryPoint entryPoint = (SdkSubscriptionsPayEntryPoint)activityBase.generatedComponent();
         // Throws ClassCastException unless the activity is an SdkSubscriptionsPayActivity.
         SdkSubscriptionsPayActivity payActivity = (SdkSubscriptionsPayActivity)activityBase;
         entryPoint.inject();
      }

   }
}
