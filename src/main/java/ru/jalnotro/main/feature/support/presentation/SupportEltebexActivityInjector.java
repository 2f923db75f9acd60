/*
 * Listener added by SupportEltebexActivityBase's constructor. When the context becomes available,
 * it casts the activity's component to SupportEltebexEntryPoint and calls inject().
 */
package ru.jalnotro.main.feature.support.presentation;

import android.content.Context;

public final class SupportEltebexActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {

   public final SupportEltebexActivityBase activity;


   public SupportEltebexActivityInjector(SupportEltebexActivityBase activity) {
      this.activity = activity;
   }

   @Override
   public final void onContextAvailable(Context context) {
      SupportEltebexActivityBase activityBase = this.activity;
      // The flag is set before inject(), so a repeated callback, or one during injection, does
      // nothing.
      if(activityBase.injected == false) {
         activityBase.injected = true;
         SupportEltebexEntryPoint entryPoint = (SupportEltebexEntryPoint)activityBase.generatedComponent();
         // Only SupportEltebexActivity may extend the base; any other subclass throws
         // ClassCastException here.
         SupportEltebexActivity supportActivity = (SupportEltebexActivity)activityBase;
         entryPoint.inject();
      }

   }
}
