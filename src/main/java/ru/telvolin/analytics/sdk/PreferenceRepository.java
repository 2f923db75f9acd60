package ru.telvolin.analytics.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the stored Preference and asynchronously checks for a new install and stores the
 * cookie-matching ma_id.
 */
public interface PreferenceRepository {
    Preference getPreference();

    Object checkNewInstall(@NotNull Continuation<? super Boolean> continuation);

    Object saveCookieMatchingMaId(@NotNull String maId, @NotNull Continuation<? super Unit> continuation);
}
