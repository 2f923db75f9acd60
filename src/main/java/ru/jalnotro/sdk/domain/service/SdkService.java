/*
 * Declares connect, which takes a key, a listener id, a token and a provider, together with
 * disconnect.
 */
package ru.jalnotro.sdk.domain.service;

import org.jetbrains.annotations.NotNull;

public interface SdkService {
    void connect(@NotNull String publicKey, int listenerId, @NotNull String ifaceToken, String provider);
    void disconnect();
}
