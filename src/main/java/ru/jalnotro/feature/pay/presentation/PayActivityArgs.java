/*
 * Reads the PayActivityArguments parcelable stored under the "args" key of an Intent and returns
 * it as a plain Object.
 */
package ru.jalnotro.feature.pay.presentation;

import android.content.Intent;

import ru.jalnotro.feature.pay.presentation.entity.PayActivityArguments;

public final class PayActivityArgs {

  public static Object getPayArguments(Intent intent) {
    return intent.getParcelableExtra("args", PayActivityArguments.class);
  }
}
