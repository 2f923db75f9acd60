package ru.telvolin.analytics.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the session configuration and asynchronously persists session data and the current session
 * id.
 */
public interface PreferenceRepository {
    Preference getPreference();

    Object checkNewInstall(@NotNull Continuation<? super Boolean> continuation);

    Object saveCookieMatchingMaId(@NotNull String maId, @NotNull Continuation<? super Unit> continuation);
}
