/*
 * Returns the Intent stored under EXTRA_INTENT, or null when that extra is absent.
 */
package ru.jalnotro.product.domain.receiver;

import android.content.Intent;

public final class IntentExtrasHelper {

    public static Intent getNestedIntent(Intent intent) {
        return intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }
}
