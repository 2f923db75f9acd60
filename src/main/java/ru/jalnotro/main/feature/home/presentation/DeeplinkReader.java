/*
 * Reads the Deeplink parcelled under the key "deeplink" from a bundle and returns it as a plain
 * Object.
 */
package ru.jalnotro.main.feature.home.presentation;

import android.os.Bundle;

import ru.jalnotro.core.domain.entity.deeplink.Deeplink;

public final class DeeplinkReader {

    public static Object getDeeplink(Bundle bundle) {
        return bundle.getParcelable("deeplink", Deeplink.class);
    }
}
