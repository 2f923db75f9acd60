package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.account.SSOCallback;
import ru.telvolin.sso.data.SSOAccount;

/**
 * Migrates an account identified by phone number, reporting the result via callback.
 */
public interface AccountMigrator {
    /** Starts a migration attempt for the given phone number. */
    void migrate(@NotNull String phoneNumber, @NotNull SSOCallback<SSOAccount> callback);
}
