/*
 * Reads the PayCompletePostAction parcelable under the "args" key of a Bundle and returns it as a
 * plain Object.
 */
package ru.jalnotro.feature.pay.presentation;

import android.os.Bundle;

import ru.jalnotro.core.presentation.entity.PayCompletePostAction;

public final class PayCompletePostActionBundle {

  public static Object getPayCompletePostAction(Bundle bundle) {
    return bundle.getParcelable("args", PayCompletePostAction.class);
  }
}
