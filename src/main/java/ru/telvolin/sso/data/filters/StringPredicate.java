/*
 * Accepts or rejects a single non-null string by an implementation-defined rule.
 */
package ru.telvolin.sso.data.filters;

import org.jetbrains.annotations.NotNull;

public interface StringPredicate {
    boolean accept(@NotNull String s);
}
