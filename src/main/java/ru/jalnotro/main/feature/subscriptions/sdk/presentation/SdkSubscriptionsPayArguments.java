/*
 * Reads the "args" parcelable as SdkSubscriptionsPayActivityArguments, or null if absent. This
 * class-typed getParcelable needs API 33.
 */
package ru.jalnotro.main.feature.subscriptions.sdk.presentation;

import android.os.Bundle;

import ru.jalnotro.main.feature.subscriptions.sdk.presentation.entity.SdkSubscriptionsPayActivityArguments;

public final class SdkSubscriptionsPayArguments {

   public static Object getArguments(Bundle bundle) {
      return bundle.getParcelable("args", SdkSubscriptionsPayActivityArguments.class);
   }
}
