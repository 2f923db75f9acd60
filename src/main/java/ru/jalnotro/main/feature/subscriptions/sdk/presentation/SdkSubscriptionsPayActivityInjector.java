package ru.jalnotro.main.feature.subscriptions.sdk.presentation;

import android.content.Context;

/**
 * Injects the pay activity once, the first time its context becomes available.
 */
public final class SdkSubscriptionsPayActivityInjector implements c.b_2 {

   public final SdkSubscriptionsPayActivityBase activity;


   public SdkSubscriptionsPayActivityInjector(SdkSubscriptionsPayActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void a(Context context) {
      SdkSubscriptionsPayActivityBase activityBase = this.activity;
      if(activityBase.injected == false) {
         activityBase.injected = true;
         SdkSubscriptionsPayEntryPoint entryPoint = (SdkSubscriptionsPayEntryPoint)activityBase.a();
         // Only SdkSubscriptionsPayActivity may extend the base; any other subclass throws
         // ClassCastException here.
         SdkSubscriptionsPayActivity payActivity = (SdkSubscriptionsPayActivity)activityBase;
         entryPoint.inject();
      }

   }
}
