package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

/**
 * The name is non-null; a false result means it fails the check.
 */
public interface AccountNameChecker {
    /** Returns true if the given name passes the check. */
    boolean check(@NotNull String name);
}
