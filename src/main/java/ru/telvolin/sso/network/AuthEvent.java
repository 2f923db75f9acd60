/*
 * Immutable holder of three non-null strings (client id, state and event name), the value that
 * RequestFilter.sendLog sends to the authorization log.
 */
package ru.telvolin.sso.network;

import org.jetbrains.annotations.NotNull;

/** SSO authorization event: client id, state and event name. */
public final class AuthEvent {
    @NotNull public final String clientId;
    @NotNull public final String state;
    @NotNull public final String event;

    public AuthEvent(@NotNull final String clientId, @NotNull final String state, @NotNull final String event) {
        this.clientId = clientId;
        this.state = state;
        this.event = event;
    }
}
