package ru.jalnotro.product.domain.deeplink;

import android.net.Uri;

import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.core.domain.entity.deeplink.Deeplink;
import ru.jalnotro.core.domain.entity.deeplink.DeeplinkAppPackageNameDetails;
import ru.jalnotro.core.domain.entity.exception.WrongDeeplinkException;

/**
 * Unlike the path-segment matchers, this one checks scheme and authority and can throw instead of
 * returning null.
 */
public final class MarketDetailsDeeplinkMatcher implements DeeplinkHandler {
    @Override
    public final Object handle(@NotNull Uri uri, @NotNull Continuation<? super Deeplink> continuation) {
        // Both scheme and authority must pass their checks; any other URI yields null rather than
        // an exception.
        if (!StringsKt.equals("market", uri.getScheme(), true) || !StringsKt.equals("details", uri.getAuthority(), true)) {
            return null;
        }
        String queryParameter = uri.getQueryParameter("id");
        // A missing id parameter skips validation and leaves validateId null.
        // The id is a package name (letters, digits, underscores, dots), not validateId's kind of id.
        String validateId = queryParameter != null && queryParameter.trim().matches("[A-Za-z0-9_.]+") ? queryParameter.trim() : null;
        if (validateId != null) {
            // Carries the validated value, not the raw query parameter.
            return new DeeplinkAppPackageNameDetails(validateId);
        }
        // Once scheme and authority match, a missing or rejected id is an error, not a non-match.
        throw new WrongDeeplinkException(uri);
    }
}
