/*
 * Reads the serializable "paySdkResultMessage" extra from an Intent. On Android 13 (TIRAMISU) and
 * later it uses the class-checked overload, which exists only from that release; on older releases
 * it uses the untyped lookup.
 */
package ru.jalnotro.feature.pay.presentation;

import android.content.Intent;
import android.os.Build;

import java.io.Serializable;

import ru.telvolin.paysdk.contracts.MTSPayResultMessage;

public final class PaySdkResultMessageExtractor {

  public static Serializable getPaySdkResultMessage(Intent intent) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return intent.getSerializableExtra("paySdkResultMessage",
          MTSPayResultMessage.class);
    }
    return intent.getSerializableExtra("paySdkResultMessage");
  }
}
