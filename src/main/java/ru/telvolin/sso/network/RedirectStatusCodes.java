/*
 * Keeps one fixed set of status codes, including 200, that a response status can be tested against
 * with contains.
 */
package ru.telvolin.sso.network;

import java.util.Set;

import kotlin.collections.SetsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Accepted HTTP status codes: 302, 301, 303 and 200.
 */
public final class RedirectStatusCodes {

    /**
     * Returns the same set instance, typed as a raw Set.
     */
    public static final Set getRedirectCodes() { return redirectCodes; }
    @NotNull
    public static final Set<Integer> redirectCodes = SetsKt.setOf(302, 301, 303, 200);
}
