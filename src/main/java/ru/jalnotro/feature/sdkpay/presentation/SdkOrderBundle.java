/*
 * Reads two parcelable values from a Bundle, each through the class-checked lookup: an SdkOrder
 * under "market_order" and a list of AppInfo under a second, fixed key.
 */
package ru.jalnotro.feature.sdkpay.presentation;

import android.os.Bundle;

import java.util.ArrayList;

import ru.jalnotro.core.domain.entity.app.AppInfo;
import ru.jalnotro.pay.ipc.entity.SdkOrder;

public final class SdkOrderBundle {

  public static Object getSdkOrder(Bundle bundle) {
    return bundle.getParcelable("market_order", SdkOrder.class);
  }

  public static ArrayList<AppInfo> getAppInfoList(Bundle bundle) {
    return bundle.getParcelableArrayList("android.intent.action_STORE_PREAPPROVA_EXTRAS", AppInfo.class);
  }
}
