package ru.telvolin.sso.data.repository;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOAccount;

/**
 * Persists and loads auth tokens.
 */
public interface TokenStore {
    /**
     * Returns the stored token for the given account.
     */
    String load(@NotNull SSOAccount account);
    /**
     * Persists the token for the given account.
     */
    void save(@NotNull String token, String accExternalId);
    /**
     * Flushes pending writes.
     */
    void flush();
}
