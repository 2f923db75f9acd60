package ru.telvolin.sso.data.api;

import org.jetbrains.annotations.NotNull;

/**
 * The payload is untyped but never null, so callers must cast it.
 */
public interface PayloadProvider {
    @NotNull
    Object getPayload();
}
