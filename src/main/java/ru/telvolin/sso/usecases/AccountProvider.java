package ru.telvolin.sso.usecases;

import org.jetbrains.annotations.NotNull;

/**
 * Supplies the current [HHEParams].
 */
public interface AccountProvider {
    /**
     * Each call supplies the current HHEParams; the result must not be null.
     */
    @NotNull
    HHEParams invoke();
}
