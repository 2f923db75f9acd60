/*
 * Contract for reading the installation, metadata, parameters, fingerprint, user id and user agent
 * through Kotlin suspending calls, plus a plain getter for the app id.
 */
package ru.telvolin.analytics.sdk;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface SettingsRepository {
    Object getInstallation(@NotNull Continuation<? super Installation> continuation);

    Object getInternalMeta(boolean refresh, @NotNull Continuation<? super InternalMeta> continuation);

    /**
     * Parameters come back as a HashMap from string keys to untyped values, so callers must cast
     * each value.
     */
    Object getParameters(boolean refresh, boolean extended, @NotNull Continuation<? super HashMap<String, Object>> continuation);

    @NotNull
    String getAppId();

    Object getFingerprint(@NotNull Continuation<? super Fingerprint> continuation);

    Object getUserId(@NotNull Continuation<? super String> continuation);

    /** The user agent sent with collector requests. */
    Object getUserAgent(@NotNull Continuation<? super String> continuation);
}
