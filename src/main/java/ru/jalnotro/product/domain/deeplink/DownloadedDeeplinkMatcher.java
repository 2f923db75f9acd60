/*
 * Recognises a deeplink whose final path segment is "downloaded", case-insensitively, and answers
 * with DeeplinkDownloaded; otherwise it returns null to signal no match.
 */
package ru.jalnotro.product.domain.deeplink;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.core.domain.entity.deeplink.Deeplink;
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkDownloaded;

public final class DownloadedDeeplinkMatcher implements DeeplinkHandler {
    @Override
    public final Object handle(@NotNull Uri uri, @NotNull Continuation<? super Deeplink> continuation) {
        // The result is returned synchronously despite the Continuation parameter. A URI without
        // path segments gives null here, which never equals the literal.
        return StringsKt.equals("downloaded", uri.getLastPathSegment(), true) ? DeeplinkDownloaded.INSTANCE : null;
    }
}
