/*
 * Maps a deeplink whose last path segment is "aplus", in any letter case, to the DeeplinkAPlus
 * singleton, and returns null when there is no match.
 */
package ru.jalnotro.product.domain.deeplink;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.core.domain.entity.deeplink.Deeplink;
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAPlus;

public final class AplusDeeplinkMatcher implements DeeplinkHandler {
    @Override
    public final Object handle(@NotNull Uri uri, @NotNull Continuation<? super Deeplink> continuation) {
        // The result comes back directly without suspending. A URI with no path has a null last
        // segment, which simply fails the comparison.
        return StringsKt.equals("aplus", uri.getLastPathSegment(), true) ? DeeplinkAPlus.INSTANCE : null;
    }
}
