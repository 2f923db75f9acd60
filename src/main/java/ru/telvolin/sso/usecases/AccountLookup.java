/*
 * Looks up by an msisdn string and never returns null.
 */
package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

public interface AccountLookup {
    @NotNull
    Object lookup(@NotNull String msisdn);
}
