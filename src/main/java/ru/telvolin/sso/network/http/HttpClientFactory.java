package ru.telvolin.sso.network.http;

import org.jetbrains.annotations.NotNull;

/** Pluggable HTTP backend. */
public interface HttpClientFactory {
    /** Dispatches [request] and returns the [HttpResponse]. */
    @NotNull
    HttpResponse create(@NotNull HttpRequest request);
}
