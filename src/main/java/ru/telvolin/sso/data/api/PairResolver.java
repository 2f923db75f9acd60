/*
 * Maps two non-null strings to a non-null result of unspecified type.
 */
package ru.telvolin.sso.data.api;

import org.jetbrains.annotations.NotNull;

public interface PairResolver {
    @NotNull
    Object resolve(@NotNull String a, @NotNull String b);
}
