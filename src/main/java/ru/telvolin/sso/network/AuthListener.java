/*
 * Receives exactly one kind of outcome per call: a validated success, a cancellation, or an error.
 */
package ru.telvolin.sso.network;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.ValidatorResult;

/** Listener for auth session results. */
public interface AuthListener {
    void onAuthSuccess(@NotNull ValidatorResult.Success success);
    void onAuthCancelled();
    void onAuthError(@NotNull Exception e);
}
