/*
 * Tests whether two non-null strings match under an implementation-defined rule.
 */
package ru.telvolin.sso.data.api;

import org.jetbrains.annotations.NotNull;

public interface StringPairMatcher {
    boolean matches(@NotNull String a, @NotNull String b);
}
