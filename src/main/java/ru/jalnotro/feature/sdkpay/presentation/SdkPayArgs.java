/*
 * Returns the CommonPayActivityArguments parcelable stored under the "args" Intent extra, typed as
 * Object.
 */
package ru.jalnotro.feature.sdkpay.presentation;

import android.content.Intent;

import ru.jalnotro.common.presentation.entity.pay.CommonPayActivityArguments;

public final class SdkPayArgs {

  public static Object getCommonPayArguments(Intent intent) {
    return intent.getParcelableExtra("args", CommonPayActivityArguments.class);
  }
}
