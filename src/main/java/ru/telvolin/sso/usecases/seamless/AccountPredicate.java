/*
 * Checks an SSOAccount against a token string, both declared non-null, and returns the answer.
 */
package ru.telvolin.sso.usecases.seamless;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.sso.data.SSOAccount;

public interface AccountPredicate {
    @SuppressWarnings("unused")
    boolean test(@NotNull SSOAccount account, @NotNull String token);
}
