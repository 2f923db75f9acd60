/*
 * Callback receiving an SSOAccount together with a client id, both declared non-null.
 */
package ru.telvolin.sso.usecases.seamless;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOAccount;

public interface AccountConsumer {
    @SuppressWarnings("unused")
    void accept(@NotNull SSOAccount account, @NotNull String clientId);
}
