/*
 * Supplies the current account info as a DefaultIdentityTokenRepository, declared non-null.
 */
package ru.telvolin.sso.account;

import org.jetbrains.annotations.NotNull;

public interface AccountSource {
    @NotNull
    DefaultIdentityTokenRepository getAccountInfo();
}
