package ru.telvolin.sso.usecases;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOAccount;

/**
 * Builds an auth request from the given parameters.
 */
public interface AuthRequestUseCase {
    /**
     * account may be null and every other argument is required; the result is an untyped Object.
     */
    @NotNull
    Object execute(@NotNull String msisdn, @NotNull String deviceId, @NotNull String authToken, @NotNull List<String> codeMask, SSOAccount account);
}
