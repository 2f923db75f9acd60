/*
 * Reads a PayResult parcelable from the intent's "args" extra; this gives null when the extra is
 * absent.
 */
package ru.jalnotro.main.feature.coupons.details.presentation.screen;

import android.content.Intent;

import ru.jalnotro.core.presentation.entity.PayResult;

public final class CouponDetailsIntentKt {
    public static Object readPayResult(Intent intent) {
        return intent.getParcelableExtra("args", PayResult.class);
    }
}
