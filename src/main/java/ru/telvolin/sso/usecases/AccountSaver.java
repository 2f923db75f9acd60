package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOAccount;

/**
 * Persists an account along with its token.
 */
public interface AccountSaver {
    /**
     * All three arguments are required; the token is saved together with the account.
     */
    void save(@NotNull String name, @NotNull String token, @NotNull SSOAccount account);
}
